/*
 * Checks that the manifest routes the messaging event action to MyFirebaseMessagingService. It
 * also checks that the service logs a received message as title, body and remaining data, and a
 * new token, under its class-name tag.
 */
package com.zalvolia.chaos.slrclub.fcm;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PushServiceTest {

	@Test
	public void messageIsLoggedWithoutReservedKeysAndTokenToo() {
		Context context = RuntimeEnvironment.getApplication();
		ResolveInfo host = context.getPackageManager().resolveService(
				new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(context.getPackageName()), 0);
		assertEquals(MyFirebaseMessagingService.class.getName(), host.serviceInfo.name);
		MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);

		Bundle data = new Bundle();
		data.putString("board", "free");
		data.putString("from", "sender");
		data.putString("gcm.notification.e", "1");
		data.putString("gcm.notification.title", "Hello");
		data.putString("gcm.notification.body", "World");
		// RemoteMessage leaves "from" and the "gcm." keys out of the data map, so only
		// {board=free} is logged. The expected log lines are "Hello : World : {board=free}" and
		// then "token : tok-1".
		service.onMessageReceived(new RemoteMessage(data));
		service.onNewToken("tok-1");

		List<String> lines = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MyFirebaseMessagingService"))
			lines.add(item.msg);
		assertEquals(List.of("Hello : World : {board=free}", "token : tok-1"), lines);
	}
}
