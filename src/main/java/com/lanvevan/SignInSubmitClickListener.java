/*
 * Hides the soft keyboard using the password field's window token and then calls the activity's
 * submitLogin, so the keyboard is closed before the login starts.
 */
package com.lanvevan;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class SignInSubmitClickListener implements View.OnClickListener {
	
	final SignIn activity;
	
	SignInSubmitClickListener(SignIn activity){
		
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		InputMethodManager imm = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(activity.passwordEdit.getApplicationWindowToken(),
				0);
		activity.submitLogin();
	}

}
