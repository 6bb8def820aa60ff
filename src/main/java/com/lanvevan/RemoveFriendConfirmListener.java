package com.lanvevan;

import android.content.DialogInterface;

/**
 * Yes of FriendLongClickListener's dialog: removes the friend pressed then through
 * Addfriend.removeFriend.
 */
class RemoveFriendConfirmListener implements DialogInterface.OnClickListener {
	final FriendLongClickListener parent;
	private final FriendRequest friend;

	RemoveFriendConfirmListener(FriendLongClickListener parent, FriendRequest friend) {
		this.parent = parent;
		this.friend = friend;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		parent.activity.removeFriend(friend.email);
	}
}
