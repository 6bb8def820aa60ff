package com.lanvevan;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

/**
 * Asks, then removes the pressed friend (RemoveFriendConfirmListener handles Yes). Section headers
 * are not friends and ask nothing.
 */
class FriendLongClickListener implements AdapterView.OnItemLongClickListener {
	final Addfriend activity;

	FriendLongClickListener(Addfriend activity) {
		this.activity = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		if (activity.friendSectionPositions.contains(position)) {
			return false;
		}
		FriendRequest friend = activity.friendItems.get(position);
		new AlertDialog.Builder(activity).setMessage("Do you want to remove " + friend.name + " from your friends?")
				.setPositiveButton("Yes", new RemoveFriendConfirmListener(this, friend)).setNegativeButton("No", null).show();
		return true;
	}
}
