/*
 * On a click, shows ChatScreen's clock layout and sets isPickingTime to mark that a time is being
 * picked.
 */
package com.lanvevan;

import android.view.View;

class ShowClockClickListener implements View.OnClickListener {
	final ChatScreen screen;

	ShowClockClickListener(ChatScreen screen) {
		this.screen = screen;
	}

	@Override
	public void onClick(View v) {
		screen.isPickingTime = true;
		screen.clockLayout.setVisibility(View.VISIBLE);

	}
}
