package com.lanvevan;

import com.wheel.ScrollListener;
import com.wheel.WheelPicker;

/**
 * Both wheel scroll callbacks do nothing. Only the screen reference is kept.
 */
class ChatScreenListener implements ScrollListener {
	final ChatScreen screen;
	 ChatScreenListener(ChatScreen screen) {
		this.screen=screen;
	}

	@Override
	public void onScrollingStarted(WheelPicker wheel) {
	}

	@Override
	public void onScrollingFinished(WheelPicker wheel) {
	}

};
