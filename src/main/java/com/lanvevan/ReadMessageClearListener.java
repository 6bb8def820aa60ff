package com.lanvevan;

import android.content.DialogInterface;
import android.graphics.Color;

/**
 * Dialog button listener that, when the reading flag is set, resets the chat
 * input to its initial state and reloads the conversation list.
 */
class ReadMessageClearListener implements DialogInterface.OnClickListener {

	final ReadMessage readMessage;

	ReadMessageClearListener(ReadMessage mainActivity) {
		this.readMessage = mainActivity;
	}

	public void onClick(DialogInterface dialog, int which) {
		// Acts only while a message is being read. Clearing the flag first makes a second click do
		// nothing.
		if (readMessage.isSent) {
			readMessage.isSent = false;
			AppState.activeFlag = true;
			readMessage.mainDrawerLayout.startAnimation(readMessage.slideDownAnim);
			readMessage.chatEditText.setText("");
			readMessage.baseFontSize = AppState.mediumTextSize;
			readMessage.chatEditText.setTextSize(readMessage.baseFontSize);
			// The default input colour is kept as a string and parsed on the next line.
			readMessage.defaultColor = "#4499FB";
			readMessage.chatEditText.setBackgroundColor(Color.parseColor(readMessage.defaultColor));
			readMessage.loadConversationList();
		}
	}
}
