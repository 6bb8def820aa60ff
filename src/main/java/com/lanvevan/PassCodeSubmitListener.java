/*
 * Acts on the four entered digits in one of three modes, chosen by passcodeEnabled and fromMain.
 * Opened from the main screen with the passcode on, it checks the digits against PassCode.txt in
 * the cache directory and opens Addfriend on a match. Opened elsewhere with the passcode on, it
 * saves the digits to that file. With the passcode off, it deletes the file. Fewer than four
 * digits only shows a toast.
 */
package com.lanvevan;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

class PassCodeSubmitListener implements View.OnClickListener {
	final PassCode passCode;

	PassCodeSubmitListener(PassCode passCode) {
		this.passCode = passCode;
	}

	public void onClick(View view) {
		if (passCode.digitCount == 4) {

			// Digits are joined with single spaces, so 1,2,3,4 gives "1 2 3 4". The file is
			// written in this same form, so a match is a plain string comparison.
			String enteredPasscode = passCode.enteredDigits[0] + " " + passCode.enteredDigits[1]
					+ " " + passCode.enteredDigits[2] + " " + passCode.enteredDigits[3];

			if ((SharedData.passcodeEnabled) && (passCode.fromMain)) {

				try {

					File file = new File(passCode.getCacheDir(), "PassCode.txt");
					FileInputStream inputStream = new FileInputStream(
							file);

					String storedPasscode = "";
					// Each byte read is appended as one char, which matches the ASCII digits and
					// spaces written below.
					for (int i = inputStream.read(); i != -1; i = inputStream
							.read())
						storedPasscode = storedPasscode + (char) i;
					inputStream.close();
					Log.i("Boath passcode are ", "Passcodes match = "
							+ enteredPasscode.equals(storedPasscode));
					if (enteredPasscode.equals(storedPasscode)) {

						// Both MainActivity and this screen are finished, so going back from
						// Addfriend lands on neither.
						if (MainActivity.instance != null) {
							MainActivity.instance.finish();
						}

						Intent intent = new Intent(passCode, Addfriend.class);
						passCode.startActivity(intent);
						passCode.overridePendingTransition(R.anim.slide_in_right,
								R.anim.hold_top);
						passCode.finish();
						return;
					} else {

						Toast.makeText(passCode, "Invalide passcode please try again!",
								1).show();
						// On a mismatch all four dots clear and digitCount returns to 0.
						// enteredDigits keeps its old values until the next presses overwrite
						// them.
						passCode.dotOne.setImageResource(R.drawable.unsel_bt_lock);
						passCode.dotTwo.setImageResource(R.drawable.unsel_bt_lock);
						passCode.dotThree.setImageResource(R.drawable.unsel_bt_lock);
						passCode.dotFour.setImageResource(R.drawable.unsel_bt_lock);
						passCode.digitCount = 0;

					}

				} catch (Exception e) {
					e.printStackTrace();
					// A saved passcode that cannot be read matches nothing: the digits start again.
					Toast.makeText(passCode, "Invalide passcode please try again!", Toast.LENGTH_LONG).show();
					passCode.dotOne.setImageResource(R.drawable.unsel_bt_lock);
					passCode.dotTwo.setImageResource(R.drawable.unsel_bt_lock);
					passCode.dotThree.setImageResource(R.drawable.unsel_bt_lock);
					passCode.dotFour.setImageResource(R.drawable.unsel_bt_lock);
					passCode.digitCount = 0;
				}

			} else if (SharedData.passcodeEnabled) {

				File file = new File(passCode.getCacheDir(), "PassCode.txt");
				if (file.exists())
					file.delete();
				// A failed write is only logged; the success toast, the flag and the close still
				// follow.
				try {
					FileOutputStream outputStream = new FileOutputStream(
							file);
					outputStream.write(enteredPasscode.getBytes());
					outputStream.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
				Toast.makeText(passCode, "Passcode save successfully!", Toast.LENGTH_LONG).show();
				SharedData.passcodeEnabled = true;
				passCode.finish();
				passCode.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
				return;

			} else {

				// With the passcode switched off, submit removes the saved file in the same way as
				// the done button.
				File file = new File(passCode.getCacheDir(), "PassCode.txt");
				if (file.exists())
					file.delete();
				Toast.makeText(passCode, "Passcode removed successfully!", Toast.LENGTH_LONG).show();
				SharedData.passcodeEnabled = false;
				passCode.finish();
				passCode.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
				return;

			}
		} else {
			Toast.makeText(passCode, "Four passcode digit is require!", Toast.LENGTH_LONG).show();
		}

	}
}
