package com.lanvevan;

import android.view.View;

class TabSwitchListener implements View.OnClickListener {
	final Addfriend activity;

	TabSwitchListener(Addfriend activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
	}
}
