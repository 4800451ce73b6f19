/*
 * Checks MainActivity's tab screen under Robolectric, where each tab's page is a WebView taken as
 * child 0 of main_webview_area. The helpers shown and tap reach that WebView and are reused by
 * DownloadTest, MenuTest and ShortcutListTest. The tests cover first launch with its seeded
 * titles, icons and help pages, and loading a tab only on its first visit. They also cover the
 * progress bar following only the shown tab, reload, hide/show and rotation, back-key history with
 * the quit dialog, and the ad banner's life cycle. Each test builds its own activity.
 */
package com.zalvolia.chaos.slrclub;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/**
	 * Tab view ids indexed 0 to 5, so tap(activity, 2) presses the third tab.
	 */
	static final int[] TABS = { R.id.main_tab01, R.id.main_tab02, R.id.main_tab03, R.id.main_tab04,
			R.id.main_tab05, R.id.main_tab06 };

	/**
	 * Reads child 0 of the area; after a tab switch the sub-icons view follows the WebView as
	 * child 1, as the tab-switch test checks.
	 */
	static WebView shown(MainActivity activity) {
		return (WebView) ((ViewGroup) activity.findViewById(R.id.main_webview_area)).getChildAt(0);
	}

	/**
	 * Returns whichever WebView is shown after the click, so callers get the tapped tab's page.
	 */
	static WebView tap(MainActivity activity, int tab) {
		activity.findViewById(TABS[tab]).performClick();
		return shown(activity);
	}

	@Test
	public void launchShowsSeededTabsHelpAndLoadsTabOneOnlyTheFirstTime() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals("자유게시판", ((TextView) activity.findViewById(R.id.main_tab02_title)).getText().toString());
		ImageView image6 = activity.findViewById(R.id.main_tab06_image);
		// getCreatedFromResId tells which drawable resource the image was set from; tab six is
		// seeded with esc_icon_36.
		assertEquals(R.drawable.esc_icon_36, shadowOf(image6.getDrawable()).getCreatedFromResId());
		assertEquals("http://m.slrclub.com", shadowOf(shown(activity)).getLastLoadedUrl());
		Dialog help = ShadowDialog.getLatestDialog();
		assertTrue(help.isShowing());
		ImageView page = (ImageView) ((ViewGroup) help.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(R.drawable.desc_01, shadowOf(page.getDrawable()).getCreatedFromResId());
		// A click on the help page moves it from desc_01 to desc_02.
		page.performClick();
		assertEquals(R.drawable.desc_02, shadowOf(page.getDrawable()).getCreatedFromResId());
		// Counts shown dialogs, launches a second time and counts again; an equal count proves the
		// help is not shown on a later launch.
		int shownDialogs = ShadowDialog.getShownDialogs().size();
		Robolectric.buildActivity(MainActivity.class).setup();
		assertEquals(shownDialogs, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void tabSwitchShowsSelectsAndLoadsOnFirstVisitOnly() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		ViewGroup area = activity.findViewById(R.id.main_webview_area);
		WebView third = tap(activity, 2);
		// After the switch the area holds two children: the tab's WebView and the sub-icons view.
		assertEquals(2, area.getChildCount());
		assertSame(activity.findViewById(R.id.main_webview_sub_icons), area.getChildAt(1));
		for (int i = 0; i < 6; i++)
			assertEquals(i == 2, activity.findViewById(TABS[i]).isSelected());
		assertEquals(Util.titleAndUrl[2][1], shadowOf(third).getLastLoadedUrl());
		// A page opened inside the tab survives leaving and returning: the same WebView comes back
		// and is not reloaded with its start URL.
		third.loadUrl("http://m.slrclub.com/v/free/1");
		tap(activity, 0);
		assertSame(third, tap(activity, 2));
		assertEquals("http://m.slrclub.com/v/free/1", shadowOf(third).getLastLoadedUrl());
	}

	@Test
	public void progressBarFollowsOnlyTheShownTab() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		View bar = activity.findViewById(R.id.main_progressbar);
		WebView second = tap(activity, 1);
		WebView first = tap(activity, 0);
		// Progress 40 on the hidden second tab leaves the bar gone. Only the shown first tab's 30
		// makes it visible with progress 30, and 100 hides it again.
		shadowOf(first).getWebChromeClient().onProgressChanged(first, 100);
		assertEquals(View.GONE, bar.getVisibility());
		shadowOf(second).getWebChromeClient().onProgressChanged(second, 40);
		assertEquals(View.GONE, bar.getVisibility());
		shadowOf(first).getWebChromeClient().onProgressChanged(first, 30);
		assertEquals(View.VISIBLE, bar.getVisibility());
		assertEquals(30, ((android.widget.ProgressBar) bar).getProgress());
		shadowOf(first).getWebChromeClient().onProgressChanged(first, 100);
		assertEquals(View.GONE, bar.getVisibility());
	}

	@Test
	public void reloadHideShowAndRotation() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity activity = controller.get();
		View tabBar = activity.findViewById(R.id.main_tab_all);
		View show = activity.findViewById(R.id.main_show);
		activity.findViewById(R.id.main_reload).performClick();
		// Reload calls reload exactly once on the shown WebView.
		assertEquals(1, shadowOf(shown(activity)).getReloadInvocations());
		activity.findViewById(R.id.main_hide).performClick();
		assertEquals(View.GONE, tabBar.getVisibility());
		assertEquals(View.VISIBLE, show.getVisibility());
		show.performClick();
		assertEquals(View.VISIBLE, tabBar.getVisibility());
		assertEquals(View.GONE, show.getVisibility());

		// Landscape hides the tab bar and portrait shows it again; assertSame shows the change is
		// handled without recreating the activity.
		RuntimeEnvironment.setQualifiers("land");
		controller.configurationChange();
		assertSame(activity, controller.get());
		assertEquals(View.GONE, tabBar.getVisibility());
		RuntimeEnvironment.setQualifiers("port");
		controller.configurationChange();
		assertSame(activity, controller.get());
		assertEquals(View.VISIBLE, tabBar.getVisibility());
	}

	static void back(MainActivity activity) {
		// Sends a down then an up event, which together make one back press.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void backWalksHistoryThenAsksToQuit() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		WebView web = shown(activity);
		// Two history entries, so the first back press goes to the previous page instead of asking
		// to quit.
		shadowOf(web).pushEntryToHistory("http://m.slrclub.com");
		shadowOf(web).pushEntryToHistory("http://m.slrclub.com/l/free");
		back(activity);
		assertEquals("http://m.slrclub.com", web.getUrl());
		assertFalse(activity.isFinishing());

		back(activity);
		AlertDialog quit = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(activity.getString(R.string.confirm_quit), shadowOf(quit).getMessage().toString());
		// The negative button leaves the activity running, and idling runs the click's queued
		// work. The next back press and a positive click finish it.
		quit.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(activity.isFinishing());
		back(activity);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void adBannerIsAskedOnResumeStoppedOnPauseAndDestroyedWithTheWebViews() {
		// Stops at create so the listener is attached before the first resume requests an ad.
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
		MainActivity activity = controller.get();
		final List<AdRequest.ErrorCode> heard = new ArrayList<>();
		AdView banner = activity.findViewById(R.id.main_admob);
		banner.setAdListener(new AdListener() {
			public void onReceiveAd(Ad ad) { }
			public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode error) { heard.add(error); }
			public void onPresentScreen(Ad ad) { }
			public void onDismissScreen(Ad ad) { }
			public void onLeaveApplication(Ad ad) { }
		});
		// Pause comes before the main loop runs, so the pending request is dropped and nothing is
		// heard. The following resume asks again, and NO_FILL arrives once the loop is idled.
		controller.start().resume().pause();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(heard.isEmpty());
		controller.resume();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(List.of(AdRequest.ErrorCode.NO_FILL), heard);

		// Taps all six tabs so each has a WebView whose destruction can be checked.
		List<WebView> webViews = new ArrayList<>();
		for (int i = 0; i < 6; i++)
			webViews.add(tap(activity, i));
		controller.pause().stop().destroy();
		for (WebView web : webViews)
			assertTrue(shadowOf(web).wasDestroyCalled());
		// A request after destroy reaches no listener, so heard keeps its single entry.
		banner.loadAd(new AdRequest());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, heard.size());
	}
}
