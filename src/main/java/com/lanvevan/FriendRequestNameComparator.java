package com.lanvevan;

import java.util.Comparator;

class FriendRequestNameComparator implements Comparator<FriendRequest> {
	final Addfriend activity;

	FriendRequestNameComparator(Addfriend activity) {
		this.activity = activity;
	}

	@Override
	public int compare(FriendRequest a, FriendRequest b) {
		return 0;
	}
}
