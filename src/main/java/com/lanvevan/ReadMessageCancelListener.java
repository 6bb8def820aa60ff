package com.lanvevan;

import android.content.DialogInterface;

/**
 * Dialog button listener that closes the dialog without performing any action.
 */
class ReadMessageCancelListener implements DialogInterface.OnClickListener {

	final ReadMessage readMessage;

	ReadMessageCancelListener(ReadMessage mainActivity) {
		this.readMessage = mainActivity;
	}

	/**
	 * Does nothing; an alert dialog closes itself after any button click.
	 */
	public void onClick(DialogInterface dialog, int which) {
	}
}
