/*
 * Shows an expandable shortcut menu and returns the picked URL to the starting activity in the
 * result_url extra with RESULT_OK, then finishes. Groups 0 to 3 open child lists whose positions
 * index Util URL arrays. Later groups return their own URL on a single click. Gallery children
 * that have a sub menu open a dialog of further URLs.
 */
package com.zalvolia.chaos.slrclub;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

public class ShortcutListActivity extends Activity {
	private final Elog log = new Elog(this.getClass(), true);
	
	ExpandableListView mList;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shortcut_list);
		log.d("onCreate()");
		// 1. 객체 생성
		initValue();
		
		// 2. View 초기화
		initList();

		
	}
	
	///////////////////////////////////////////
	// 1. 객체 생성
	private void initValue() {
		// This must run before initList, which attaches the adapter and the listeners to this
		// view.
		mList = (ExpandableListView) findViewById(R.id.shortcut_list);
	}
	///////////////////////////////////////////
	// 2. View 초기화
	// 2-1. List 초기화
	private void initList() {
		mList.setAdapter(new ShortcutListAdapter(this));
		
		mList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
			
			@Override
			public boolean onGroupClick(ExpandableListView parent, View v,
					int groupPosition, long id) {
				// Groups from index 4 have no children, so a click returns Util.SHORTCUT_MAIN_ITEM
				// at that index. Returning false leaves expand and collapse of groups 0 to 3 to
				// the list.
				if(groupPosition >= 4) { // 슈샷메모, 슈샷모니터, 스크랩 
					returnValue(Util.SHORTCUT_MAIN_ITEM[groupPosition]);
				} 
				return false;
			}
			
		});
		
		mList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			
			@Override
			public boolean onChildClick(ExpandableListView parent, View v,
					int groupPosition, int childPosition, long id) {
				String url = null;
				boolean flag = true;
				// True marks the click as handled. For example, group 0, child 2 returns
				// Util.SHORTCUT_SUB_COMMUNITY[2].
				if(groupPosition < 4) { 
					switch(groupPosition) {
					// 게시판
					case 0:
						url = Util.SHORTCUT_SUB_COMMUNITY[childPosition];
						break;
					// 공모전
					case 1:
						url= Util.SHORTCUT_SUB_FORUM[childPosition];
						break;
					// 갤러리
					case 2:
						url= Util.SHORTCUT_SUB_GALLERY[childPosition];
						break;
					// 슈샷정보
					case 3:
						url= Util.SHORTCUT_SUB_SLRINFO[childPosition];
						break;				
					}
					returnValue(url);
				} else {
					flag = false;
				}
				return flag;
			}
		});
		
	}
	
	public void onGallerySubClick(View v) {
		// The tag is the child position the adapter set on the sub icon, or 0 when the child has
		// no sub menu, so only positions 1 and 2 open the dialog. The picked index reads the work
		// or theme array, so each needs at least as many entries as Util.GALLERY_SUB_MENU.
		final int pos = Integer.parseInt(v.getTag().toString());
		if(pos == 1 || pos == 2) {
			new AlertDialog.Builder(this)
			.setTitle(getResources().getStringArray(R.array.sub_item_gallery)[pos])
			.setItems(Util.GALLERY_SUB_MENU,
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							if(pos == 1) {
								returnValue(Util.SHORTCUT_SUB_GALLERY_WORK_SUB[which]);
							}
							else if(pos == 2) {
								returnValue(Util.SHORTCUT_SUB_GALLERY_THEME_SUB[which]);
							}
							// 다시 메인화면으로 돌아간다.
							
						}
			}).create().show();
		}
	}

	private void returnValue(String url) {
		Intent intent = new Intent();
		
		// A null or empty URL ends the screen with RESULT_CANCELED instead. Both paths finish.
		if(url != null && url.length() >= 1) {
			intent.putExtra("result_url", url);
			ShortcutListActivity.this.setResult(RESULT_OK, intent);
		} else {
			ShortcutListActivity.this.setResult(RESULT_CANCELED, intent);
		}
		finish();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		
		// 애니메이션을 제거한다.
		overridePendingTransition(0, 0);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	
	}
}
