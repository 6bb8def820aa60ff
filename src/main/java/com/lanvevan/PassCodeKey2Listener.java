/*
 * Enters the digit 2 on the passcode keypad. It stores "2" in the next free slot of enteredDigits,
 * fills the dot for that position and advances digitCount.
 */
package com.lanvevan;

import android.view.View;

class PassCodeKey2Listener implements View.OnClickListener {
	final PassCode passCode;

	PassCodeKey2Listener(PassCode passCode) {
		this.passCode = passCode;
	}

	public void onClick(View view) {
		// Presses after the fourth digit are ignored; at a count of 3 the final else fills
		// dotFour.
		if (passCode.digitCount < 4) {
			passCode.enteredDigits[passCode.digitCount] = "2";
			if (passCode.digitCount == 0)
				passCode.dotOne.setImageResource(R.drawable.sel_bt_lock);
			else if (passCode.digitCount == 1)
				passCode.dotTwo.setImageResource(R.drawable.sel_bt_lock);
			else if (passCode.digitCount == 2)
				passCode.dotThree.setImageResource(R.drawable.sel_bt_lock);
			else
				passCode.dotFour.setImageResource(R.drawable.sel_bt_lock);
			passCode.digitCount = (1 + passCode.digitCount);
		}
	}
}
