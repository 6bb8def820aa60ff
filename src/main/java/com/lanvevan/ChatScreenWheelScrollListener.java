/*
 * Implements com.wheel.ScrollListener for ChatScreen with empty bodies, so the start and end of
 * wheel scrolling are ignored.
 */
package com.lanvevan;

import com.wheel.ScrollListener;
import com.wheel.WheelPicker;

class ChatScreenWheelScrollListener implements ScrollListener {
	final ChatScreen screen;
	 ChatScreenWheelScrollListener(ChatScreen screen) {
		this.screen=screen;
	}

	@Override
	public void onScrollingStarted(WheelPicker wheel) {
	}

	@Override
	public void onScrollingFinished(WheelPicker wheel) {
	}

};
