/*
 * Reads the tapped row from Addfriend.recentChats, which must hold a HashMap of strings with
 * "email" and "name" keys at each position, and passes both to ReadMessage as extras.
 */
package com.lanvevan;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

/**
 * Opens the conversation with the user of the tapped recent-chat row.
 */
class RecentChatClickListener implements AdapterView.OnItemClickListener {
	final Addfriend activity;

	RecentChatClickListener(Addfriend activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The cast is unchecked, so an element that is not a HashMap throws ClassCastException
		// here.
		HashMap<String, String> map = (HashMap<String, String>) activity.recentChats.get(position);
		Intent intent = new Intent(activity, ReadMessage.class);
		intent.putExtra("receiverEmail", map.get("email"));
		intent.putExtra("receiverName", map.get("name"));
		activity.startActivity(intent);
		// Replaces the default transition animation, and so must come right after startActivity.
		activity.overridePendingTransition(R.anim.slide_in_right, R.anim.hold_top);
	}
}
