package com.lanvevan;

import android.view.View;

class TosCloseListener implements View.OnClickListener {
	final Tos activity;

	TosCloseListener(Tos activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
	}
}
