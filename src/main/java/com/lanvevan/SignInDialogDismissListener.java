/*
 * Closes the forgot-password dialog on the sign-in screen when clicked; the dialog must already
 * have been created.
 */
package com.lanvevan;

import android.view.View;

class SignInDialogDismissListener implements View.OnClickListener {
	
	final SignIn activity;
	
	SignInDialogDismissListener(SignIn activity){
		
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		activity.forgotPasswordDialog.dismiss();
	}
}
