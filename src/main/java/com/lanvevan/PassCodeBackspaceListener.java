/*
 * Erases the last passcode digit on click. For a count of 1 to 4, it steps digitCount back, blanks
 * that slot of enteredDigits and greys the matching dot.
 */
package com.lanvevan;

import android.view.View;

class PassCodeBackspaceListener implements View.OnClickListener {
	final PassCode passCode;

	PassCodeBackspaceListener(PassCode passCode) {
		this.passCode = passCode;
	}

	public void onClick(View view) {
		// Each branch decrements first, so the new count is the index to clear; e.g. a count of 3
		// becomes 2, which clears enteredDigits[2] and dotThree. At 0 nothing happens.
		if (passCode.digitCount == 1) {
			passCode.digitCount = (-1 + passCode.digitCount);
			passCode.enteredDigits[passCode.digitCount] = "";
			passCode.dotOne.setImageResource(R.drawable.unsel_bt_lock);
		} else if (passCode.digitCount == 2) {
			passCode.digitCount = (-1 + passCode.digitCount);
			passCode.enteredDigits[passCode.digitCount] = "";
			passCode.dotTwo.setImageResource(R.drawable.unsel_bt_lock);
		} else if (passCode.digitCount == 3) {
			passCode.digitCount = (-1 + passCode.digitCount);
			passCode.enteredDigits[passCode.digitCount] = "";
			passCode.dotThree.setImageResource(R.drawable.unsel_bt_lock);
		} else if (passCode.digitCount == 4) {
			passCode.digitCount = (-1 + passCode.digitCount);
			passCode.enteredDigits[passCode.digitCount] = "";
			passCode.dotFour.setImageResource(R.drawable.unsel_bt_lock);
		}
	}
}
