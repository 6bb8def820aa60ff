/*
 * Stand-in for the outside wheel picker widget's item-click listener (no registry serves the widget).
 */
package com.wheel;

/** Told when the user taps a wheel without dragging it. */
public interface ItemClickListener {
	void onItemClicked(WheelPicker wheel, int itemIndex);
}
