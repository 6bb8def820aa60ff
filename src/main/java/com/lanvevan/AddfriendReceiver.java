/*
 * Broadcast receiver bound to one Addfriend screen: it logs the intent's "data" string extra and,
 * when present, hands it to Addfriend.handleNotification; intents without that extra are only
 * logged.
 */
package com.lanvevan;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

class AddfriendReceiver extends BroadcastReceiver {
	final Addfriend addFriend;

	AddfriendReceiver(Addfriend addFriend) {
		this.addFriend = addFriend;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Log.i("data in local broadcast manager", String.valueOf(intent.getStringExtra("data")));
		if (intent.getStringExtra("data") != null) {
			this.addFriend.handleNotification(intent.getStringExtra("data"));
		} else {
			Log.i("Inside local intent", "Extras is null");
		}
	}
}
