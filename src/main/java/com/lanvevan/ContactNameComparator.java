package com.lanvevan;

import java.util.Comparator;

/**
 * Orders MessageKey entries by name, ignoring case, as the letter sections expect.
 */
class ContactNameComparator implements Comparator<MessageKey> {
	final Addfriend activity;

	ContactNameComparator(Addfriend activity) {
		this.activity = activity;
	}

	@Override
	public int compare(MessageKey a, MessageKey b) {
		return a.name.compareToIgnoreCase(b.name);
	}
}
