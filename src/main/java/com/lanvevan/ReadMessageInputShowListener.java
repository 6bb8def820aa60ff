/*
 * Runs when the chat input drawer's show animation ends: the drawer is made VISIBLE and the
 * keyboard is switched.
 */
package com.lanvevan;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;

class ReadMessageInputShowListener implements Animation.AnimationListener {
	final ReadMessage readMessage;

	ReadMessageInputShowListener(ReadMessage readMessage) {
		this.readMessage = readMessage;
	}

	public void onAnimationEnd(Animation paramAnimation) {
		readMessage.mainDrawerLayout.setVisibility(View.VISIBLE);
		InputMethodManager inputManager = (InputMethodManager) readMessage.getSystemService(Context.INPUT_METHOD_SERVICE);
		// A true result means a showing keyboard was hidden and the plain icon is set; false means
		// none was showing, so the keyboard is requested and the selected icon is shown.
		boolean keyboardWasOpen = inputManager.hideSoftInputFromWindow(readMessage.chatEditText.getApplicationWindowToken(), 0);
		if (keyboardWasOpen) {
			readMessage.chatTextButton.setImageResource(R.drawable.chate_icon_text);
		} else {
			inputManager.showSoftInput(readMessage.chatEditText, 0);
			readMessage.chatTextButton.setImageResource(R.drawable.chate_sel_icon);
		}
	}
	public void onAnimationRepeat(Animation paramAnimation) {
	}
	public void onAnimationStart(Animation paramAnimation) {
	}
}
