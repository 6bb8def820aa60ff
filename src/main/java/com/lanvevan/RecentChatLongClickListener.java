package com.lanvevan;

import android.view.View;
import android.widget.AdapterView;

class RecentChatLongClickListener implements AdapterView.OnItemLongClickListener {
	final Addfriend activity;

	RecentChatLongClickListener(Addfriend activity) {
		this.activity = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		return true;
	}
}
