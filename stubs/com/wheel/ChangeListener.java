/*
 * Stand-in for the outside wheel picker widget's change listener (no registry serves the widget).
 */
package com.wheel;

/** Told of every change of a wheel's current item. */
public interface ChangeListener {
	void onChanged(WheelPicker wheel, int oldValue, int newValue);
}
