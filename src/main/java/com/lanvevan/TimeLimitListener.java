/*
 * Stores the wheel choice as selectedClockIndex, one above the wheel value (value 0 gives 1), and
 * ends the picking state.
 */
package com.lanvevan;

import com.wheel.WheelPicker;

class TimeLimitListener implements com.wheel.ChangeListener {

	final ChatScreen screen;

	TimeLimitListener(ChatScreen screen) {
		this.screen = screen;
	}

	@Override
	public void onChanged(WheelPicker wheel, int oldValue, int newValue) {
		screen.selectedClockIndex = newValue + 1;
		screen.isPickingTime = false;

	}

}
