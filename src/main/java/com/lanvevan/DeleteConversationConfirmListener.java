/*
 * Builds a deleteConversation request in the shared AppState.requestParams from the signed-in
 * user's email and the pressed row's email. It then starts a new DeleteConversationTask on the
 * Addfriend screen.
 */
package com.lanvevan;

import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Yes of RecentChatLongClickListener's dialog: deletes the conversation of the row pressed then;
 * DeleteConversationTask reloads the recent chats when the server agrees.
 */
class DeleteConversationConfirmListener implements DialogInterface.OnClickListener {
	final RecentChatLongClickListener parent;
	private final int position;

	DeleteConversationConfirmListener(RecentChatLongClickListener parent, int position) {
		this.parent = parent;
		this.position = position;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The row is read at the position saved at long-press time, and its "email" entry becomes
		// receiverEmail.
		HashMap<String, String> map = (HashMap<String, String>) parent.activity.recentChats.get(position);
		// A new list replaces any earlier params; DeleteConversationTask appends the key to it
		// before posting.
		AppState.requestParams = new ArrayList<NameValuePair>();
		AppState.requestParams.add(new BasicNameValuePair("moduleName", "deleteConversation"));
		AppState.requestParams.add(new BasicNameValuePair("senderEmail", AppState.userEmail));
		AppState.requestParams.add(new BasicNameValuePair("receiverEmail", map.get("email")));
		parent.activity.deleteConversationTask = new DeleteConversationTask(parent.activity);
		parent.activity.deleteConversationTask.execute();
	}
}
