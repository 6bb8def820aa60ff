package com.lanvevan;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * The keyboard's search or done key on the user-name field starts the user search.
 */
class SearchActionListener implements TextView.OnEditorActionListener {
	final Addfriend activity;

	SearchActionListener(Addfriend activity) {
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {
			activity.searchUser();
			return true;
		}
		return false;
	}
}
