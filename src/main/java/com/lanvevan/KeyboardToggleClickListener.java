/*
 * Toggles the soft keyboard for chatInput and swaps the chat button icon to match.
 */
package com.lanvevan;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class KeyboardToggleClickListener implements View.OnClickListener {
	final ChatScreen screen;

	KeyboardToggleClickListener(ChatScreen screen) {
		this.screen = screen;
	}

	@Override
	public void onClick(View v) {
		InputMethodManager imm = (InputMethodManager) screen
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// The call returns false when there was no keyboard to hide. In that case the keyboard is
		// opened and the button takes the selected icon; otherwise the keyboard has just closed
		// and the plain icon is shown.
		if (!imm.hideSoftInputFromWindow(
				screen.chatInput.getApplicationWindowToken(), 0)) {
			imm.showSoftInput(screen.chatInput, 0);
			screen.chatTextButton
					.setImageResource(R.drawable.chate_sel_icon);
		} else {
			screen.chatTextButton
					.setImageResource(R.drawable.chate_icon_text);

		}

	}
}
