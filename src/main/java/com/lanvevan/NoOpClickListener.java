/*
 * Handles clicks by doing nothing, so a view with this listener ignores taps.
 */
package com.lanvevan;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {

	final ChatScreen screen;

	NoOpClickListener(ChatScreen screen) {
		this.screen = screen;
	}

	@Override
	public void onClick(View v) {

	}
}
