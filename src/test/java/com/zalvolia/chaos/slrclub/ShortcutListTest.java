/*
 * Covers the shortcut list that a long press on tab three opens. longPressTabThree selects the tab
 * without loading it, takes the started-for-result intent and launches ShortcutListActivity with
 * it. row lays the list out so rows exist as children, and click picks a flat position. deliver
 * hands the list's result back to MainActivity, which loads the chosen URL into the pressed tab.
 * The tests pick a forum child, a group without children and a gallery category, and check that
 * back loads nothing.
 */
package com.zalvolia.chaos.slrclub;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ShortcutListTest {
	MainActivity main;
	WebView third;
	Intent request;
	ShortcutListActivity list;
	ExpandableListView view;

	@Before
	public void longPressTabThree() {
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The long click is consumed and selects the tab, but the WebView gets no URL until a
		// result arrives.
		assertTrue(main.findViewById(R.id.main_tab03).performLongClick());
		third = MainActivityTest.shown(main);
		assertTrue(main.findViewById(R.id.main_tab03).isSelected());
		assertNull(shadowOf(third).getLastLoadedUrl());
		request = shadowOf(main).getNextStartedActivityForResult().intent;
		assertEquals(ShortcutListActivity.class.getName(), request.getComponent().getClassName());
		list = Robolectric.buildActivity(ShortcutListActivity.class, request).setup().get();
		view = list.findViewById(R.id.shortcut_list);
	}

	/**
	 * Flat positions count groups and expanded children together. Measure and layout at 480 by
	 * 4000 create the row views, and subtracting the first visible position turns a flat position
	 * into a child index.
	 */
	View row(int flat) {
		view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
		view.layout(0, 0, 480, 4000);
		return view.getChildAt(flat - view.getFirstVisiblePosition());
	}

	void click(int flat) {
		view.performItemClick(row(flat), flat, view.getItemIdAtPosition(flat));
		shadowOf(Looper.getMainLooper()).idle();
	}

	void deliver() {
		ShadowActivity shadow = shadowOf(list);
		// deliver requires the list to have finished, then passes its result code and intent to
		// the main activity as the platform would.
		assertTrue(list.isFinishing());
		shadowOf(main).receiveResult(request, shadow.getResultCode(), shadow.getResultIntent());
	}

	@Test
	public void forumChildLoadsInThePressedTab() {
		assertEquals(7, view.getExpandableListAdapter().getGroupCount());
		assertEquals(View.VISIBLE, row(3).findViewById(R.id.shortcut_group_expandable_icon).getVisibility());
		assertEquals(View.GONE, row(4).findViewById(R.id.shortcut_group_expandable_icon).getVisibility());
		// Flat 1 is group 1; once it is expanded its 24 children follow it, so flat 8 is child 6
		// and maps to SHORTCUT_SUB_FORUM[6].
		click(1);
		assertEquals(24, view.getExpandableListAdapter().getChildrenCount(1));
		assertEquals("Nikon", ((TextView) row(8).findViewById(R.id.shortcut_child_text)).getText().toString());
		click(8);
		assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
		deliver();
		assertEquals(Util.SHORTCUT_SUB_FORUM[6], shadowOf(third).getLastLoadedUrl());
		assertSame(third, MainActivityTest.tap(main, 2));
		assertEquals(Util.SHORTCUT_SUB_FORUM[6], shadowOf(third).getLastLoadedUrl());
	}

	@Test
	public void groupWithoutChildrenReturnsItsUrlAtOnce() {
		// Group 5 has no children, so one click finishes the list with SHORTCUT_MAIN_ITEM[5].
		click(5);
		deliver();
		assertEquals(Util.SHORTCUT_MAIN_ITEM[5], shadowOf(third).getLastLoadedUrl());
	}

	@Test
	public void gallerySubMenuReturnsTheCategory() {
		// With group 2 expanded, flat 3 is its child 0, which has no sub-icon, and flat 4 is child
		// 1, which has one. The sub-icon's dialog lists GALLERY_SUB_MENU, and item 5 returns the
		// gallery list with category=7.
		click(2);
		assertEquals(View.GONE, row(3).findViewById(R.id.shortcut_child_subicon).getVisibility());
		View sub = row(4).findViewById(R.id.shortcut_child_subicon);
		assertEquals(View.VISIBLE, sub.getVisibility());
		sub.performClick();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("Work gallery", shadowOf(dialog).getTitle().toString());
		assertEquals(Util.GALLERY_SUB_MENU.length, dialog.getListView().getAdapter().getCount());
		shadowOf(dialog).clickOnItem(5);
		shadowOf(Looper.getMainLooper()).idle();
		deliver();
		assertEquals("http://m.slrclub.com/l/work_gallery/?category=7", shadowOf(third).getLastLoadedUrl());
	}

	@Test
	public void backCancelsAndLoadsNothing() {
		// Back gives RESULT_CANCELED, so the tab keeps no URL, and NEW then starts no activity
		// because the page has none.
		list.onBackPressed();
		assertEquals(Activity.RESULT_CANCELED, shadowOf(list).getResultCode());
		deliver();
		assertNull(shadowOf(third).getLastLoadedUrl());
		// New browser on the still empty tab opens nothing, and does not crash.
		RoboMenu menu = new RoboMenu(main);
		main.onCreateOptionsMenu(menu);
		shadowOf(main).clearNextStartedActivities();
		main.onOptionsItemSelected(menu.findItem(MenuTest.NEW));
		assertNull(shadowOf(main).getNextStartedActivity());
	}
}
