package com.lanvevan;

import java.util.Comparator;

/**
 * Orders FriendRequest entries by name, ignoring case, as the letter sections expect.
 */
class FriendRequestNameComparator implements Comparator<FriendRequest> {
	final Addfriend activity;

	FriendRequestNameComparator(Addfriend activity) {
		this.activity = activity;
	}

	@Override
	public int compare(FriendRequest a, FriendRequest b) {
		return a.name.compareToIgnoreCase(b.name);
	}
}
