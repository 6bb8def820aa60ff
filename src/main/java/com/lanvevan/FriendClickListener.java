/*
 * Starts ReadMessage with the tapped friend's email and name as receiverEmail and receiverName,
 * and slides it in from the right. Addfriend stays open underneath.
 */
package com.lanvevan;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Opens the conversation with the tapped friend. Section headers (positions in friendSectionPositions)
 * open nothing.
 */
class FriendClickListener implements AdapterView.OnItemClickListener {
	final Addfriend activity;

	FriendClickListener(Addfriend activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (activity.friendSectionPositions.contains(position)) {
			return;
		}
		Intent intent = new Intent(activity, ReadMessage.class);
		// The list position is used directly as the friendItems index, so friendItems must follow
		// the list's row order, header rows included.
		intent.putExtra("receiverEmail", activity.friendItems.get(position).email);
		intent.putExtra("receiverName", activity.friendItems.get(position).name);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.slide_in_right, R.anim.hold_top);
	}
}
