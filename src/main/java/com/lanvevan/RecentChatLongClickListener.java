package com.lanvevan;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

/**
 * Asks, then deletes the whole conversation with the user of the pressed recent-chat row
 * (DeleteConversationConfirmListener handles Yes).
 */
class RecentChatLongClickListener implements AdapterView.OnItemLongClickListener {
	final Addfriend activity;

	RecentChatLongClickListener(Addfriend activity) {
		this.activity = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		new AlertDialog.Builder(activity).setMessage("Do you want to delete this conversation?")
				.setPositiveButton("Yes", new DeleteConversationConfirmListener(this, position)).setNegativeButton("No", null).show();
		return true;
	}
}
