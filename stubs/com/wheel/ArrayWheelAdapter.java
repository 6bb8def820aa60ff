/*
 * Stand-in for the outside wheel picker widget's string-array adapter (no registry serves the widget).
 */
package com.wheel;

import android.content.Context;

/** The items of a wheel, one string each. */
public class ArrayWheelAdapter {
	private final String[] items;

	public ArrayWheelAdapter(Context context, String[] items) {
		this.items = items;
	}

	public int getItemsCount() {
		return items.length;
	}

	public String getItemText(int index) {
		return items[index];
	}
}
