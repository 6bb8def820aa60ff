package com.lanvevan;

import com.pulltorefresh.mad.PullToRefreshView;

class PullToRefreshListener implements PullToRefreshView.OnRefreshListener {
	final Addfriend activity;

	PullToRefreshListener(Addfriend activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
	}
}
