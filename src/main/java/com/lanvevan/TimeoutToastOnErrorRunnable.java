/*
 * Shows a long "Server time out!" toast in the activity of the task that created it.
 */
package com.lanvevan;

import android.widget.Toast;

class TimeoutToastOnErrorRunnable implements Runnable {
	final SendRequestTask task;

	TimeoutToastOnErrorRunnable(SendRequestTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		Toast.makeText(task.activity, "Server time out!", Toast.LENGTH_LONG)
				.show();
	}
}
