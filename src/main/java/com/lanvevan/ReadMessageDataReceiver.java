package com.lanvevan;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * This class receives local broadcast intents carrying data within the app.
 * When data is received in the intent, passes it to the notification handler.
 */
class ReadMessageDataReceiver extends BroadcastReceiver{
	final ReadMessage readMessage;

	ReadMessageDataReceiver(ReadMessage titlebarScreen) {
		super();
		readMessage = titlebarScreen;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Only a non-null "data" extra is forwarded. Any other payload is logged and dropped.
		if (intent.getStringExtra("data") != null) {
			readMessage.handleNotification(intent.getStringExtra("data"));
		} else {
			Log.i("Inside local intent of ReadMessage", "Extras is null");
		}
	}
}
