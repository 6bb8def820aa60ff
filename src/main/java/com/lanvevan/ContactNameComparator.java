package com.lanvevan;

import java.util.Comparator;

/**
 * Orders PhoneContact entries by name, ignoring case, as the letter sections expect.
 */
class ContactNameComparator implements Comparator<PhoneContact> {
	final Addfriend activity;

	ContactNameComparator(Addfriend activity) {
		this.activity = activity;
	}

	@Override
	public int compare(PhoneContact a, PhoneContact b) {
		return a.name.compareToIgnoreCase(b.name);
	}
}
