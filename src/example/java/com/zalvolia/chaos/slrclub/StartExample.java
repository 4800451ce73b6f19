package com.zalvolia.chaos.slrclub;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;
import com.zalvolia.chaos.slrclub.fcm.MyFirebaseMessagingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * The app's start here, with Robolectric as its host: launches MainActivity as the launcher would
 * and prints what the first screen shows, then plays the push host for the push service. Not a
 * test: the test command does not pick up this name (README says how to run it).
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
	private static final int[] TITLES = { R.id.main_tab01_title, R.id.main_tab02_title, R.id.main_tab03_title,
			R.id.main_tab04_title, R.id.main_tab05_title, R.id.main_tab06_title };

	@Test
	public void start() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		for (int i = 0; i < TITLES.length; i++)
			System.out.println("tab " + (i + 1) + ": " + ((TextView) activity.findViewById(TITLES[i])).getText());
		WebView shown = (WebView) ((ViewGroup) activity.findViewById(R.id.main_webview_area)).getChildAt(0);
		System.out.println("tab 1 loaded: " + shadowOf(shown).getLastLoadedUrl());
		Dialog help = ShadowDialog.getLatestDialog();
		System.out.println("help dialog up: " + (help != null && help.isShowing()));

		MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
		Bundle data = new Bundle();
		data.putString("board", "free");
		data.putString("article", "1234");
		data.putString("from", "sender-1");
		data.putString("google.message_id", "0:1");
		data.putString("collapse_key", "com.zalvolia.chaos.slrclub");
		data.putString("gcm.notification.e", "1");
		data.putString("gcm.notification.title", "New reply");
		data.putString("gcm.notification.body", "Someone answered your post");
		service.onMessageReceived(new RemoteMessage(data));
		service.onNewToken("example-token");
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MyFirebaseMessagingService"))
			System.out.println("push service logged: " + item.msg);
	}
}
