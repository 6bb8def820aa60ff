/*
 * Sends a forgot-password request for the email typed in the sign-in dialog. It builds the shared
 * request parameters, clears the field, dismisses the dialog and replaces any running
 * ForgotPasswordTask with a new one.
 */
package com.lanvevan;

import android.view.View;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

class ForgotPasswordClickListener implements View.OnClickListener {

	final SignIn activity;

	ForgotPasswordClickListener(SignIn activity) {

		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		AppState.requestParams = new ArrayList<NameValuePair>(3);

		AppState.requestParams.add(new BasicNameValuePair("moduleName",
				"forgotPassword"));
		AppState.requestParams.add(new BasicNameValuePair("email",
				activity.alertEmailEdit.getText().toString()));
		// The email is already copied into the parameters, so clearing the field here loses
		// nothing.
		activity.alertEmailEdit.setText("");
		activity.forgotPasswordDialog.dismiss();
		if (activity.resetTask != null) {

			activity.resetTask.cancel(true);
		}

		activity.resetTask = new ForgotPasswordTask(activity);
		activity.resetTask.execute(new String[] {});

	}

}
