/*
 * Handles a dialog button by emptying the sign-in password field, so the password must be typed
 * again after the dialog closes.
 */
package com.lanvevan;

import android.content.DialogInterface;

class SignInClearFieldListener implements DialogInterface.OnClickListener {
	

	final SignIn activity;
	SignInClearFieldListener(SignIn activity){
		
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.passwordEdit.setText("");

	}

}
