package com.lanvevan;

import android.view.View;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

/**
 * After entering the details in Register screen when user clicks continue submits the values.
 */
class RegisterSubmitListener implements View.OnClickListener {

	final Register register;

	RegisterSubmitListener(Register register) {
		this.register = register;
	}

	/**
	 * User clicks submit action after entering, the details will be parsed and accordingly display the result in UI.
	 */
	public void onClick(View vw) {
		// Sends the same request as the editor action listener. An empty username does nothing.
		if (!register.usernameEdit.getText().toString().equals("")) {
			if (register.userNameUnchecked) {
				register.checkingUserName = true;
				register.birthday = "";
				// A fresh list replaces the shared one, so only these three fields are sent.
				AppState.requestParams = new ArrayList<>(4);
				AppState.requestParams.add(new BasicNameValuePair("moduleName", "userNameRegister"));
				AppState.requestParams.add(new BasicNameValuePair("userName", register.usernameEdit.getText().toString()));
				AppState.requestParams.add(new BasicNameValuePair("userEmail", register.email));
				// Any earlier registration request is cancelled, so only one runs.
				if (register.registerTask != null) {
					register.registerTask.cancel(true);
				}
				register.registerTask = new RegisterTask(register);
				register.registerTask.execute(new String[] {});
			} else {
				// When inactive, dialog 1111 is shown instead of sending.
				register.showDialog(1111);
			}
		}
	}
}
