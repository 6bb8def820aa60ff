package com.lanvevan;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Sends a friend request to the tapped search result. FriendRequestTask's sendingFriendRequest branch then
 * records it as a sent request and marks the result "Yes"; a result already marked sends nothing.
 */
class FriendSearchClickListener implements AdapterView.OnItemClickListener {
	final Addfriend activity;

	FriendSearchClickListener(Addfriend activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (activity.requestInFlight || !AppState.friendSearchResults.get(position).status.equals("No")) {
			return;
		}
		activity.requestInFlight = true;
		activity.sendingFriendRequest = true;
		AppState.lastSelectedIndex = position;
		AppState.requestParams = new ArrayList<NameValuePair>();
		AppState.requestParams.add(new BasicNameValuePair("moduleName", "addFriend"));
		AppState.requestParams.add(new BasicNameValuePair("userEmail", AppState.userEmail));
		AppState.requestParams.add(new BasicNameValuePair("friendEmail", AppState.friendSearchResults.get(position).email));
		if (activity.requestTask != null) {
			activity.requestTask.cancel(true);
		}
		activity.requestTask = new FriendRequestTask(activity);
		activity.requestTask.execute();
	}
}
