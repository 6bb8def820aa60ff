/*
 * Stand-in for the outside wheel picker widget's scrolling listener (no registry serves the widget).
 */
package com.wheel;

/** Told when the user starts and stops dragging a wheel. */
public interface ScrollListener {
	void onScrollingStarted(WheelPicker wheel);

	void onScrollingFinished(WheelPicker wheel);
}
