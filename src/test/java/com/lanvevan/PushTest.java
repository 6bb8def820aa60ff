/*
 * Checks the push receive path end to end. A broadcast shaped like an incoming push message must
 * be forwarded over LocalBroadcastManager with its data extra unchanged, and must also start
 * GCMService. That service then posts a notification carrying the message text. The started
 * service intent is taken from the shadow application and run by hand, because Robolectric records
 * started services instead of running them. The test ends by requiring the latest wake lock to be
 * released.
 */
package com.lanvevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPowerManager;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

	@Test
	public void pushMessageIsBroadcastLocallyAndNotified() {
		Application app = RuntimeEnvironment.getApplication();
		// Collects the data extra of each intent delivered under the WhatChat action. It is final
		// so the anonymous receiver can add to it.
		final List<String> local = new ArrayList<String>();
		LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
			public void onReceive(Context context, Intent intent) {
				local.add(intent.getStringExtra("data"));
			}
		}, new IntentFilter("WhatChat"));

		// What the device's push service sends when a message arrives.
		app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("data", "{\"Notification\":\"1\"}")
				.putExtra("message", "ann sent you a message"));
		// sendBroadcast only queues delivery on the main looper. Without idling it, no receiver
		// has run and the list is still empty.
		shadowOf(Looper.getMainLooper()).idle();
		// One element shows the message was forwarded once, with its data unchanged.
		assertEquals("[{\"Notification\":\"1\"}]", local.toString());

		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(GCMService.class.getName(), started.getComponent().getClassName());
		// Start id 1 with flags 0 drives onStartCommand the way the system would.
		Robolectric.buildService(GCMService.class, started).create().startCommand(0, 1);
		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// The result of Host.until is ignored here. The count is read again on the next line,
		// which fails if no notification exists.
		Host.until(() -> shadowOf(manager).size() == 1);
		Notification notification = shadowOf(manager).getAllNotifications().get(0);
		assertEquals("ann sent you a message", shadowOf(notification).getContentText());
		Host.until(() -> !ShadowPowerManager.getLatestWakeLock().isHeld());
		// The wait above gives the service a chance to release the lock; this assertion is what
		// fails the test if it never does.
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
	}
}
