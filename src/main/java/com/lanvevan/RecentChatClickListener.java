package com.lanvevan;

import android.view.View;
import android.widget.AdapterView;

class RecentChatClickListener implements AdapterView.OnItemClickListener {
	final Addfriend activity;

	RecentChatClickListener(Addfriend activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}
}
