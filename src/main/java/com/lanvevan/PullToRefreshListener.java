package com.lanvevan;

import com.pulltorefresh.mad.PullToRefreshView;

/**
 * Pulling the recent chats down reloads them quietly: pullRefreshMode 1 tells FriendRequestTask to
 * end the refresh and to skip the registered-user search that follows a full load.
 */
class PullToRefreshListener implements PullToRefreshView.OnRefreshListener {
	final Addfriend activity;

	PullToRefreshListener(Addfriend activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		AppState.isSelected = true;
		activity.pullRefreshMode = 1;
		activity.loadRecentChats();
	}
}
