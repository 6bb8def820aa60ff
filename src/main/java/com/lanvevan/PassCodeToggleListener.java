/*
 * Flips SharedData.passcodeEnabled on each click and swaps the switch image to match. Nothing is
 * saved or deleted until submit or done runs.
 */
package com.lanvevan;

import android.view.View;

class PassCodeToggleListener implements View.OnClickListener {
	final PassCode passCode;

	PassCodeToggleListener(PassCode passCode) {
		this.passCode = passCode;
	}

	public void onClick(View view) {
		if (SharedData.passcodeEnabled) {
			SharedData.passcodeEnabled = false;
			passCode.switchButton.setBackgroundResource(R.drawable.off_bt);
		} else {
			SharedData.passcodeEnabled = true;
			passCode.switchButton.setBackgroundResource(R.drawable.on_bt);
		}
	}
}
