/*
 * Shows the forgot-password dialog. The first click builds it around the activity's alertView, and
 * later clicks show the same instance again without rebuilding it.
 */
package com.lanvevan;

import android.app.AlertDialog;
import android.view.View;

class SignInDialogShowListener implements View.OnClickListener {
	
	final SignIn activity;
	SignInDialogShowListener(SignIn activity){
		
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		if (activity.forgotPasswordDialog == null) {
			activity.forgotPasswordDialog = new AlertDialog.Builder(
					activity).setView(activity.alertView)
					.setInverseBackgroundForced(true).show();
		} else {
			activity.forgotPasswordDialog.show();
		}
	}

}
