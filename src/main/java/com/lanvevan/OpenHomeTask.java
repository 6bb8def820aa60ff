package com.lanvevan;

/**
 * Runs MainActivity.openHome on the UI thread once the server's time has come back.
 */
class OpenHomeTask implements Runnable {
	final MainActivity activity;

	OpenHomeTask(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.openHome();
	}
}
