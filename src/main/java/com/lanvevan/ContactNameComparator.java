package com.lanvevan;

import java.util.Comparator;

class ContactNameComparator implements Comparator<MessageKey> {
	final Addfriend activity;

	ContactNameComparator(Addfriend activity) {
		this.activity = activity;
	}

	@Override
	public int compare(MessageKey a, MessageKey b) {
		return 0;
	}
}
