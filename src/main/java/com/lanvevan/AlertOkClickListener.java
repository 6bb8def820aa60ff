package com.lanvevan;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * OK of an information alert: closes the alert.
 */
class AlertOkClickListener implements DialogInterface.OnClickListener {
	final Activity activity;

	AlertOkClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
