/*
 * Shows a long "Server time out!" toast, using the owning SendRequestTask's activity as the
 * context.
 */
package com.lanvevan;

import android.widget.Toast;

class TimeoutToastRunnable implements Runnable {
	final SendRequestTask task;

	TimeoutToastRunnable(SendRequestTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		Toast.makeText(task.activity, "Server time out!", Toast.LENGTH_LONG)
				.show();
	}
}
