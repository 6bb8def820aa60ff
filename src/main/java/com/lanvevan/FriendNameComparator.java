package com.lanvevan;

import java.util.Comparator;

/**
 * Orders ContactItem entries by name, ignoring case, as the letter sections expect.
 */
class FriendNameComparator implements Comparator<ContactItem> {
	final Addfriend activity;

	FriendNameComparator(Addfriend activity) {
		this.activity = activity;
	}

	@Override
	public int compare(ContactItem a, ContactItem b) {
		return a.name.compareToIgnoreCase(b.name);
	}
}
