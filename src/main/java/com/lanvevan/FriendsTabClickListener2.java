package com.lanvevan;

import android.view.View;

class FriendsTabClickListener2 implements View.OnClickListener {
	final Addfriend activity;

	FriendsTabClickListener2(Addfriend activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
	}
}
