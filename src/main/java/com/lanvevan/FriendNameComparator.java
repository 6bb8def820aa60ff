package com.lanvevan;

import java.util.Comparator;

class FriendNameComparator implements Comparator<ContactItem> {
	final Addfriend activity;

	FriendNameComparator(Addfriend activity) {
		this.activity = activity;
	}

	@Override
	public int compare(ContactItem a, ContactItem b) {
		return 0;
	}
}
