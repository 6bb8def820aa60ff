package com.lanvevan;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

/**
 * Asks, then removes the pressed friend through Addfriend.removeFriend. Yes is handled here too.
 * Section headers are not friends and ask nothing.
 */
class FriendLongClickListener implements AdapterView.OnItemLongClickListener, DialogInterface.OnClickListener {
	final Addfriend activity;
	// The pressed friend, kept until Yes is pressed.
	private FriendRequest friend;

	FriendLongClickListener(Addfriend activity) {
		this.activity = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		if (activity.phoneBookItems.contains(position)) {
			return false;
		}
		friend = activity.friendItems.get(position);
		new AlertDialog.Builder(activity).setMessage("Do you want to remove " + friend.name + " from your friends?")
				.setPositiveButton("Yes", this).setNegativeButton("No", null).show();
		return true;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.removeFriend(friend.email);
	}
}
