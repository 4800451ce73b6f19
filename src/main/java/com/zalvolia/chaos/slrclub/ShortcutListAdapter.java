/*
 * Fills an expandable list from string arrays that the constructor loads once from resources. The
 * group count is the length of main_item. Groups 0 to 3 take their child rows from four sub
 * arrays, and every other group has no children. Group positions line up with
 * ShortcutListActivity, which treats index 4 and above as single-click groups. The positions also
 * line up with the icon switch in getGroupView, so reordering main_item changes what each row
 * opens and shows.
 */
package com.zalvolia.chaos.slrclub;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

public class ShortcutListAdapter extends BaseExpandableListAdapter {

	/**
	 * The arrays are read here and never reloaded, so row text reflects the resources at
	 * construction. mContext is kept for the layout inflater used when rows are built.
	 */
	public ShortcutListAdapter(Context context) {
		this.mContext = context;
		this.mMainItem = mContext.getResources().getStringArray(R.array.main_item);
		this.mSubCommunity  = mContext.getResources().getStringArray(R.array.sub_item_community);
		this.mSubForum  = mContext.getResources().getStringArray(R.array.sub_item_forum);
		this.mSubGallery = mContext.getResources().getStringArray(R.array.sub_item_gallery);
		this.mSubSlrInfo  = mContext.getResources().getStringArray(R.array.sub_item_slrinfo);
	}
	
	// 메인 메뉴 텍스트
	private String[] mMainItem;
	// 서브 메뉴 1 텍스트(게시판)
	private String[] mSubCommunity;
	// 서브 메뉴 2 텍스트(공모전)
	private String[] mSubForum;
	// 서브 메뉴 3 텍스트(갤러리)
	private String[] mSubGallery;
	// 서브 메뉴 4 텍스트(슈샷 정보)
	private String[] mSubSlrInfo;
	

	
	Context mContext;
	
	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return null;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Child ids are plain positions, so the same id repeats in every group. Group ids are
		// likewise their positions.
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		
		// 1. 만약 View 가 null 이면 inflating 시킨다.
		if(convertView == null) {
            LayoutInflater vi;
            vi = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);	// xml 적용 시키는 inflater를 시켜 놓고,
            convertView = vi.inflate(R.layout.shortcut_child_item, null);	// 아이템으로 추가 된 Layout를 Inflating 시킨다.
		} 
		  
		// 2. View 를 받아서 쓴다?
		TextView name = (TextView) convertView.findViewById(R.id.shortcut_child_text);
		View subIcon = convertView.findViewById(R.id.shortcut_child_subicon);
		// Views are recycled, so the sub icon is hidden first on every call. Otherwise a row
		// reused from gallery child 1 could keep showing its icon under a forum entry.
		subIcon.setVisibility(View.GONE);
		switch(groupPosition) {
			case 0:
				name.setText(mSubCommunity[childPosition]);
				break;
			case 1:
				name.setText(mSubForum[childPosition]);
				break;
			case 2:
				name.setText(mSubGallery[childPosition]);
				
				// The tag is the child position that ShortcutListActivity.onGallerySubClick parses
				// back. Any other gallery child gets tag 0, which that method ignores.
				if(checkGalleryHasSubMenu(childPosition)) {
					subIcon.setVisibility(View.VISIBLE);
					subIcon.setTag(childPosition);
				} else {
					subIcon.setTag(0);
				}
				
				break;
			case 3:
				name.setText(mSubSlrInfo[childPosition]);
				break;
		}
		
		return convertView;
		
	}
	
	/**
	 * Only gallery positions 1 and 2 return true, the same two positions that onGallerySubClick
	 * opens a dialog for.
	 */
	private boolean checkGalleryHasSubMenu(int galleryPos) {
		boolean flag = false;
		switch(galleryPos) {
			case 1:
				// 작품보기
				flag = true;
				break;
			case 2:
				// 테마별
				flag = true;
				break;
		}
		return flag;
		
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Groups outside 0 to 3 keep the count of 0. For example, group 5 expands to nothing, and
		// only its group click returns a URL.
		int count = 0;
		switch(groupPosition) {
		case 0:
			count = mSubCommunity.length;
			break;
		case 1:
			count = mSubForum.length;
			break;
		case 2:
			count = mSubGallery.length;
			break;
		case 3:
			count = mSubSlrInfo.length;
			break;
		}
		return count;				
	}

	@Override
	public Object getGroup(int groupPosition) {
		return null;
	}

	@Override
	public int getGroupCount() {
		return mMainItem.length;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		if(convertView == null) {
            LayoutInflater vi;
            vi = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);	// xml 적용 시키는 inflater를 시켜 놓고,
            convertView = vi.inflate(R.layout.shortcut_group_item, null);	// 아이템으로 추가 된 Layout를 Inflating 시킨다.
		} 
		// 2. View 를 받아서 쓴다?
		TextView name = (TextView) convertView.findViewById(R.id.shortcut_group_text);
		name.setText(mMainItem[groupPosition]);
		
		//리스트 멤버일 경우에만 List 아이콘을 붙여준다.
		if(groupPosition < 4) {
			// The expand marker appears only on the four groups that have children, matching
			// getChildrenCount.
			convertView.findViewById(R.id.shortcut_group_expandable_icon).setVisibility(View.VISIBLE);
		} else {
			convertView.findViewById(R.id.shortcut_group_expandable_icon).setVisibility(View.GONE);
		}
		
		int imageId;
		// Positions 4 to 6 get their own icons, and any position past 6 falls back to the
		// community icon.
		switch(groupPosition) {
			case 0:
				imageId = R.drawable.esc_icon_community;
				break;
			case 1:
				imageId = R.drawable.esc_icon_forum;
				break;
			case 2:
				imageId = R.drawable.esc_icon_gallery;
				break;
			case 3:
				imageId = R.drawable.esc_icon_info;
				break;
			case 4: 
				imageId = R.drawable.esc_icon_memo;
				break;
			case 5:
				imageId = R.drawable.esc_icon_monitor;
				break;
			case 6:
				imageId = R.drawable.esc_icon_scrap;
				break;
			default:
				imageId = R.drawable.esc_icon_community;
		}
		convertView.findViewById(R.id.shortcut_group_icon).setBackgroundResource(imageId);		
		
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		// Reporting stable ids is consistent only while positions map to the same entries, which
		// holds because the arrays never change after construction.
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
