/*
 * Hides ChatScreen's clockLayout on click with INVISIBLE, so the layout keeps its space rather
 * than collapsing.
 */
package com.lanvevan;

import android.view.View;

class HideClockClickListener implements View.OnClickListener {
	final ChatScreen screen;

	HideClockClickListener(ChatScreen screen) {
		this.screen = screen;
	}

	@Override
	public void onClick(View v) {
		screen.clockLayout.setVisibility(View.INVISIBLE);
	}
}
