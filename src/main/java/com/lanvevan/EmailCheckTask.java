package com.lanvevan;

import android.os.AsyncTask;

class EmailCheckTask extends AsyncTask<Void, Void, Void> {
	final SignUp activity;

	EmailCheckTask(SignUp activity) {
		this.activity = activity;
	}

	@Override
	protected Void doInBackground(Void... params) {
		return null;
	}
}
