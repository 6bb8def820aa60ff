package com.lanvevan;

import android.view.View;
import android.widget.AdapterView;

class FriendSearchClickListener implements AdapterView.OnItemClickListener {
	final Addfriend activity;

	FriendSearchClickListener(Addfriend activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}
}
