/*
 * Lets the keyboard submit the username on the register screen, doing the same work as the submit
 * button.
 */
package com.lanvevan;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

/**
 * User can submit edit details in register by editor action.
 */
class RegisterEditorActionListener implements TextView.OnEditorActionListener {

	final Register register;

	RegisterEditorActionListener(Register register) {
		this.register = register;
	}

	/**
	 * User clicks submit action after entering, the details will be parsed and accordingly display the result in UI.
	 */
	public boolean onEditorAction(TextView vw, int actionId, KeyEvent event) {
		// For IME actions the event is null, so Enter is checked only when an event exists.
		if (((event != null) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE)) {
			// An empty username does nothing.
			if (!register.usernameEdit.getText().toString().equals("")) {
				// While the username is still unchecked, the shared AppState.requestParams is
				// replaced and a RegisterTask sends it; once the name has been checked, dialog
				// 1111 is shown instead.
				if (register.userNameUnchecked) {
					register.checkingUserName = true;
					register.birthday = "";
					AppState.requestParams = new ArrayList<>(4);
					AppState.requestParams.add(new BasicNameValuePair("moduleName", "userNameRegister"));
					AppState.requestParams.add(new BasicNameValuePair("userName", register.usernameEdit.getText().toString()));
					AppState.requestParams.add(new BasicNameValuePair("userEmail", register.email));
					// Any earlier task is cancelled, so a repeated submit does not leave two
					// requests running.
					if (register.registerTask != null) {
						register.registerTask.cancel(true);
					}
					register.registerTask = new RegisterTask(register);
					register.registerTask.execute(new String[] {});
				} else {
					register.showDialog(1111);
				}
			}
		}
		// Returns true in every case, so the editor action counts as handled even when nothing was
		// sent.
		return true;
	}
}
