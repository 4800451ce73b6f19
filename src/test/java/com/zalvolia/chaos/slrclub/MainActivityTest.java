package com.zalvolia.chaos.slrclub;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void launchShowsSeededTabsHelpAndLoadsTabOne() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity activity = controller.get();
		TextView title2 = activity.findViewById(R.id.main_tab02_title);
		assertEquals("자유게시판", title2.getText().toString());
		ImageView image6 = activity.findViewById(R.id.main_tab06_image);
		assertEquals(R.drawable.esc_icon_36, shadowOf(image6.getDrawable()).getCreatedFromResId());
		WebView web = (WebView) ((android.view.ViewGroup) activity.findViewById(R.id.main_webview_area)).getChildAt(0);
		assertEquals("http://m.slrclub.com", shadowOf(web).getLastLoadedUrl());
		Dialog help = ShadowDialog.getLatestDialog();
		assertTrue(help.isShowing());
	}
}
