/*
 * Checks MainActivity's options menu through a RoboMenu built in launch. prepare refreshes item
 * visibility and enabled state, so it must be called after each page change before those are
 * checked. select invokes an item and idles the main loop so posted work completes. The tests
 * cover the items that follow history and progress, opening the page in another app, and resetting
 * a tab. They also cover the help dialog, the original-page item on picture boards, and
 * registering a tab through the popup and icon grid, with its row written to the tab provider.
 */
package com.zalvolia.chaos.slrclub;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.Menu;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
	/**
	 * Item ids as MainActivity assigns them; ShortcutListTest reuses NEW.
	 */
	static final int FORWARD = 1, STOP = 2, NEW = 4, INIT = 5, ORIGINAL = 6, REGIST = 7, INFO = 8;
	MainActivity activity;
	Menu menu;

	@Before
	public void launch() {
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		menu = new RoboMenu(activity);
		activity.onCreateOptionsMenu(menu);
	}

	void prepare() {
		activity.onPrepareOptionsMenu(menu);
	}

	void select(int id) {
		activity.onOptionsItemSelected(menu.findItem(id));
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void itemsShowAndHideWithThePageAndAct() {
		WebView web = MainActivityTest.shown(activity);
		prepare();
		assertFalse(menu.findItem(ORIGINAL).isVisible());
		assertFalse(menu.findItem(FORWARD).isEnabled());
		assertFalse(menu.findItem(STOP).isVisible());
		assertFalse(menu.findItem(INIT).isVisible());

		// Two entries and then goBack leave a forward entry, so FORWARD becomes enabled. Progress
		// 60 marks the page as loading, which shows STOP and hides INIT until progress reaches
		// 100.
		shadowOf(web).pushEntryToHistory("http://m.slrclub.com");
		shadowOf(web).pushEntryToHistory("http://m.slrclub.com/l/free");
		web.goBack();
		shadowOf(web).getWebChromeClient().onProgressChanged(web, 60);
		prepare();
		assertTrue(menu.findItem(FORWARD).isEnabled());
		assertTrue(menu.findItem(STOP).isVisible());
		assertFalse(menu.findItem(INIT).isVisible());
		select(FORWARD);
		assertEquals(1, shadowOf(web).getGoForwardInvocations());
		shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
		prepare();
		assertFalse(menu.findItem(STOP).isVisible());
		assertTrue(menu.findItem(INIT).isVisible());

		// NEW starts an ACTION_VIEW intent whose data is the current page URL.
		select(NEW);
		Intent view = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(web.getUrl(), view.getDataString());

		// INIT swaps in a new WebView and destroys the old one. The new one loads the tab's stored
		// URL and has no back history.
		select(INIT);
		WebView fresh = MainActivityTest.shown(activity);
		assertNotSame(web, fresh);
		assertTrue(shadowOf(web).wasDestroyCalled());
		assertEquals(Util.titleAndUrl[0][1], shadowOf(fresh).getLastLoadedUrl());
		assertFalse(fresh.canGoBack());

		select(INFO);
		Dialog help = ShadowDialog.getLatestDialog();
		ImageView page = (ImageView) ((ViewGroup) help.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(R.drawable.desc_01, shadowOf(page.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void originalShowsOnlyOnMobilePicturePagesAndLoadsTheDesktopPage() {
		WebView second = MainActivityTest.tap(activity, 1);
		// A list page does not show ORIGINAL; only the picture-board view page below does.
		// Selecting it loads the desktop view page built from board today_pictures and article
		// 123.
		second.loadUrl("http://m.slrclub.com/l/free");
		prepare();
		assertFalse(menu.findItem(ORIGINAL).isVisible());
		second.loadUrl("http://m.slrclub.com/v/today_pictures/123");
		prepare();
		assertTrue(menu.findItem(ORIGINAL).isVisible());
		select(ORIGINAL);
		assertEquals("http://www.slrclub.com/bbs/vx2.php?id=today_pictures&no=123", shadowOf(second).getLastLoadedUrl());
	}

	@Test
	public void registWritesTheTabRowAndTheTabBarShowsIt() {
		WebView second = MainActivityTest.tap(activity, 1);
		second.loadUrl("http://m.slrclub.com/l/work_gallery/?category=5");
		// The popup is prefilled with the current page URL and an empty title.
		select(REGIST);
		AlertDialog popup = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("http://m.slrclub.com/l/work_gallery/?category=5",
				((TextView) popup.findViewById(R.id.popup_regist_tab_url)).getText().toString());
		EditText title = popup.findViewById(R.id.popup_regist_tab_title);
		assertEquals("", title.getText().toString());
		ImageView icon = popup.findViewById(R.id.popup_regist_tab_icon);
		icon.performClick();
		Dialog gridDialog = ShadowDialog.getLatestDialog();
		GridView grid = (GridView) ((ViewGroup) gridDialog.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(Util.iconMatching.length, grid.getAdapter().getCount());
		// Clicking grid position 9 closes the grid dialog and sets the popup icon to
		// Util.iconMatching[9], because the adapter's position is the array index.
		grid.performItemClick(grid.getAdapter().getView(9, null, grid), 9, 9);
		assertFalse(gridDialog.isShowing());
		assertEquals(Util.iconMatching[9], shadowOf(icon.getDrawable()).getCreatedFromResId());
		title.setText("My gallery");
		// Confirming writes row _id 2 for the second tab, storing the icon index 9 rather than the
		// resource id, and updates the tab bar.
		popup.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals("My gallery", ((TextView) activity.findViewById(R.id.main_tab02_title)).getText().toString());
		ImageView tabImage = activity.findViewById(R.id.main_tab02_image);
		assertEquals(Util.iconMatching[9], shadowOf(tabImage.getDrawable()).getCreatedFromResId());
		Cursor row = activity.getContentResolver().query(Util.CONTENT_URI_TAB_INFO, null, "_id = 2", null, null);
		assertTrue(row.moveToFirst());
		assertEquals(9, row.getInt(Util.DbColumnIconId));
		assertEquals("My gallery", row.getString(Util.DbColumnTitle));
		assertEquals("http://m.slrclub.com/l/work_gallery/?category=5", row.getString(Util.DbColumnUrl));
		row.close();

		// After the page moves away, INIT loads the registered URL, which shows the tab's start
		// page is read back from the stored row.
		second.loadUrl("http://m.slrclub.com/l/free");
		select(INIT);
		assertEquals("http://m.slrclub.com/l/work_gallery/?category=5",
				shadowOf(MainActivityTest.shown(activity)).getLastLoadedUrl());
	}
}
