/*
 * Handles a dialog button for the Myfriend screen by running no code, so the click has no effect
 * of its own.
 */
package com.lanvevan;

import android.content.DialogInterface;

class MyfriendDialogListener implements DialogInterface.OnClickListener {
	final Myfriend myfriend;

	MyfriendDialogListener(Myfriend myfriend) {
		this.myfriend = myfriend;
	}

	public void onClick(DialogInterface dialog, int which) {
	}
}
