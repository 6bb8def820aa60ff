package com.lanvevan;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

class HideKeyboardEditorActionListener implements TextView.OnEditorActionListener {
	final ChatScreen screen;

	HideKeyboardEditorActionListener(ChatScreen screen) {
		this.screen = screen;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		boolean handled = false;
		// Search, done or an Enter key-down only hides the keyboard. No message is sent here. Other
		// keyboard actions come with no key event.
		if ((actionId == EditorInfo.IME_ACTION_SEARCH)
				|| (actionId == EditorInfo.IME_ACTION_DONE)
				|| ((event != null) && (event.getAction() == KeyEvent.ACTION_DOWN) && (event
						.getKeyCode() == KeyEvent.KEYCODE_ENTER))) {

			InputMethodManager imm = (InputMethodManager) screen
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(
					screen.chatInput.getApplicationWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
			handled = true;
		}
		// Returning false lets other actions fall through to the default handling.
		return handled;
	}

};
