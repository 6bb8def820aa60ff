package com.lanvevan;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Asks, then deletes the whole conversation with the user of the pressed recent-chat row. Yes is
 * handled here too; RespondRequestTask2 reloads the recent chats when the server agrees.
 */
class RecentChatLongClickListener implements AdapterView.OnItemLongClickListener, DialogInterface.OnClickListener {
	final Addfriend activity;
	// The pressed row, kept until Yes is pressed.
	private int position;

	RecentChatLongClickListener(Addfriend activity) {
		this.activity = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		this.position = position;
		new AlertDialog.Builder(activity).setMessage("Do you want to delete this conversation?")
				.setPositiveButton("Yes", this).setNegativeButton("No", null).show();
		return true;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		HashMap<String, String> map = (HashMap<String, String>) activity.allContacts.get(position);
		AppState.requestParams = new ArrayList<NameValuePair>();
		AppState.requestParams.add(new BasicNameValuePair("moduleName", "deleteConversation"));
		AppState.requestParams.add(new BasicNameValuePair("senderEmail", AppState.userEmail));
		AppState.requestParams.add(new BasicNameValuePair("receiverEmail", map.get("email")));
		activity.contactAdapter = new RespondRequestTask2(activity);
		activity.contactAdapter.execute();
	}
}
