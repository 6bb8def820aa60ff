/*
 * Validates the new password typed on the settings screen. If it has at least 6 characters, it
 * fills the shared request parameters for a resetPassword call and starts a new ResetPasswordTask
 * after cancelling any earlier one. Shorter input only shows an alert and sends nothing.
 */
package com.lanvevan;

import android.view.View;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

class ResetPasswordClickListener implements View.OnClickListener {

	final SettingNew activity;
	
	ResetPasswordClickListener(SettingNew activity){
		
		this.activity =activity;
	}
	
	@Override
	public void onClick(View v) {

		// For example, "abc12" has length 5 and is rejected, while "abc123" has length 6 and
		// passes.
		if (activity.changePasswordEdit.getText().toString().length() < 6) {
			activity.showAlert("Oops!",
					"Enter a password with 6 or more characters!");
		} else {

			AppState.requestParams = new ArrayList<NameValuePair>();

			AppState.requestParams.add(new BasicNameValuePair("moduleName",
					"resetPassword"));
			AppState.requestParams.add(new BasicNameValuePair("userName",
					AppState.userName));
			AppState.requestParams.add(new BasicNameValuePair("newPassword",
					activity.changePasswordEdit.getText().toString()));
			if (activity.passwordResetTask != null) {

				activity.passwordResetTask.cancel(true);
			}

			activity.passwordResetTask = new ResetPasswordTask(activity);
			activity.passwordResetTask.execute(new String[0]);
		}
	}

}
