package com.lanvevan;

import android.content.DialogInterface;

/**
 * Dialog button listener that performs no action.
 */
class RegisterCancelListener implements DialogInterface.OnClickListener {

	final Register register;

	RegisterCancelListener(Register register) {
		this.register = register;
	}

	/**
	 * Does nothing; the dialog dismisses itself after the click.
	 */
	public void onClick(DialogInterface cancelDialog, int which) {
	}
}
