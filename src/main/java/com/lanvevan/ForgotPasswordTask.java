package com.lanvevan;

import android.os.AsyncTask;

class ForgotPasswordTask extends AsyncTask<String, Void, Void> {
	final SignIn activity;

	ForgotPasswordTask(SignIn activity) {
		this.activity = activity;
	}

	@Override
	protected Void doInBackground(String... params) {
		return null;
	}
}
