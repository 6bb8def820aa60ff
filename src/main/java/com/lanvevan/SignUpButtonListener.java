package com.lanvevan;

import android.view.View;

/**
 * Sign-up button: checks the form and, when it passes, asks the server about the email.
 */
class SignUpButtonListener implements View.OnClickListener {
	final SignUp activity;

	SignUpButtonListener(SignUp activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.submitForm();
	}
}
