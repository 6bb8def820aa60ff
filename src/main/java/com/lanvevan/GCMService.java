/*
 * Turns a push message handed over by GcmBroadcastReceiver into a "WhatChat" notification. Its
 * text is the "message" extra and a tap on it opens Splash. The service then lets the receiver
 * release its wake lock.
 */
package com.lanvevan;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;

/**
 * Started by GcmBroadcastReceiver with the push message: shows its "message" extra as a
 * notification that opens the app, then releases the receiver's wake lock.
 */
public class GCMService extends IntentService {
	public GCMService() {
		super("GCMService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		Notification.Builder builder = new Notification.Builder(this).setSmallIcon(R.drawable.chate_sel_icon)
				.setContentTitle("WhatChat").setContentText(intent.getStringExtra("message")).setAutoCancel(true)
				.setContentIntent(PendingIntent.getActivity(this, 0, new Intent(this, Splash.class),
						PendingIntent.FLAG_IMMUTABLE));
		// On Android O and later a notification needs a channel, so the channel is created and set
		// on the builder.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			manager.createNotificationChannel(new NotificationChannel("WhatChat", "WhatChat",
					NotificationManager.IMPORTANCE_DEFAULT));
			builder.setChannelId("WhatChat");
		}
		// With the fixed id 1, each new message replaces the previous notification rather than
		// adding another.
		manager.notify(1, builder.build());
		// This runs last so the device stays awake until the notification is posted.
		GcmBroadcastReceiver.completeWakefulIntent(intent);
	}
}
