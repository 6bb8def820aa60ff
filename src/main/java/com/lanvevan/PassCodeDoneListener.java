/*
 * Closes the passcode screen when the user is done. With the passcode switched on, the screen
 * stays open until PassCode.txt exists in the cache directory. With it off, the listener deletes
 * any saved file, clears the flag and closes.
 */
package com.lanvevan;

import android.view.View;
import android.widget.Toast;

import java.io.File;

class PassCodeDoneListener implements View.OnClickListener {
	final PassCode passCode;

	PassCodeDoneListener(PassCode passCode) {
		this.passCode = passCode;
	}

	public void onClick(View view) {
		if (SharedData.passcodeEnabled) {
			File file = new File(passCode.getCacheDir(), "PassCode.txt");
			// Switching the passcode on without submitting four digits leaves no file, so the
			// toast keeps the user here.
			if (!file.exists()) {
				Toast.makeText(passCode, "Please enter passcord first!", Toast.LENGTH_LONG).show();
			} else {
				passCode.finish();
				passCode.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
			}
		} else {
			File file = new File(passCode.getCacheDir(), "PassCode.txt");
			if (file.exists())
				file.delete();
			Toast.makeText(passCode, "Passcode removed successfully!", Toast.LENGTH_LONG).show();
			SharedData.passcodeEnabled = false;
			passCode.finish();
			passCode.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
		}
	}
}
