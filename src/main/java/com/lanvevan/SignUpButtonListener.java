package com.lanvevan;

import android.view.View;

class SignUpButtonListener implements View.OnClickListener {
	final SignUp activity;

	SignUpButtonListener(SignUp activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
	}
}
