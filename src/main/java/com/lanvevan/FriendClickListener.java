package com.lanvevan;

import android.view.View;
import android.widget.AdapterView;

class FriendClickListener implements AdapterView.OnItemClickListener {
	final Addfriend activity;

	FriendClickListener(Addfriend activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}
}
