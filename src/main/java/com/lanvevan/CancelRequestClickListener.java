/*
 * Click handler for a friend-request row's cancel button: only for an incoming request in
 * "Request" status does it set AppState.pageSize to 600 and AppState.requestIndex to the row and
 * call Addfriend.cancelFriendRequest; taps on requests the user sent do nothing.
 */
package com.lanvevan;

import android.view.View;

class CancelRequestClickListener implements View.OnClickListener {

	final FriendRequestAdapter adapter;
	private final int pos;

	CancelRequestClickListener(FriendRequestAdapter adapter, int pos) {
		this.adapter = adapter;
		this.pos = pos;
	}

	@Override
	public void onClick(View v) {
		if (this.adapter.addFriend.requestItems.get(pos).status.equals("Request")) {
			if (!this.adapter.addFriend.requestItems.get(pos).sentByUser) {
				AppState.pageSize = 600;
				AppState.requestIndex = pos;
				this.adapter.addFriend.cancelFriendRequest();
			}
		}
	}

}
