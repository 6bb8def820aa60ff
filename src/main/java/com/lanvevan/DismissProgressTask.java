package com.lanvevan;

/**
 * Afterwards requestParams is null and must be recreated before the next request adds to it.
 */
class DismissProgressTask implements Runnable {
	final MainActivity activity;

	DismissProgressTask(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Dismiss progress dialog
		if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss();
		}
		// Set the requestParams list to null
		AppState.requestParams = null;
	}
}
