/*
 * Sends a registration-related request off the UI thread and then acts on the outcome that
 * Register records. In the background step, checkingUserName selects a plain post for the
 * user-exists check; otherwise a signup is posted, as a file upload when picturePath is a
 * non-empty path. The parsed reply goes to register.handleRegisterResponse, and handleResult later
 * reads register.success, message and error, with deviceTokenMode choosing between finishing the
 * sign-up flow and saving the account.
 */
package com.lanvevan;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

class RegisterTask extends AsyncTask {

	final Register register;

	/**
	 * This list is always returned empty; the outcome travels through Register's fields instead.
	 */
	ArrayList results = new ArrayList();

	RegisterTask(Register register) {
		this.register = register;
	}

	/**
	 * Perform Register Task in background
	 * 
	 * @param params
	 */

	protected ArrayList requestInBackground(String... params) {
		try {
			// An exception while adding the key is swallowed, and the request still goes out.
			AppState.requestParams
					.add(new BasicNameValuePair("key",
							"YOUR_API_KEY"));
		} catch (Exception e) {
		}
		JSONObject object = null;
		HttpJsonClient jsonClient = new HttpJsonClient(register);
		if (register.checkingUserName == true) {
			object = jsonClient.postJson(Global.requestApiUrl);

			Log.i("Response of user exists", object.toString());
		} else if (Register.picturePath != null) {
			if (Register.picturePath.equals("")) {
				object = jsonClient.postJson(Global.requestApiUrl);
				Log.i("Response of signup", "" + object);
			} else {

				object = jsonClient.uploadFile(Global.requestApiUrl,
						Register.picturePath);
				Log.i("Response of signup", "" + object);
			}
		} else {
			object = jsonClient.postJson(Global.requestApiUrl);
			Log.i("Response of signup", "" + object);

		}
		try {
			// This runs on the background thread. handleResult then calls equals on
			// register.success, so this call must leave success set.
			register.handleRegisterResponse(object);
		} catch (JSONException e) {

			e.printStackTrace();
		}
		return results;
	}

	/**
	 * Update UI on Register Task complete
	 * 
	 * @param result
	 */

	protected void handleResult(ArrayList result) {
		if (register.success.equals("true")) {
			// When a user-name check succeeds, both name flags are cleared and dialog 1111 is
			// shown. Otherwise deviceTokenMode decides between moving to the phonebook screen and
			// saving the account locally.
			if (register.checkingUserName == true) {
				register.checkingUserName = false;
				register.userNameUnchecked = false;
				register.showDialog(1111);

			} else {
				if (register.deviceTokenMode == true) {
					register.progressDialog.dismiss();
					register.deviceTokenMode = false;
					register.startActivity(register.phonebookIntent);
					register.overridePendingTransition(R.anim.slide_in_right,
							R.anim.hold_top);
					register.finish();
					// Finishing any SignUp or MainActivity instance closes the earlier sign-up
					// screens behind the phonebook screen.
					if (SignUp.instance != null)
						SignUp.instance.finish();
					if (MainActivity.instance != null)
						MainActivity.instance.finish();
				} else {

					register.success = null;
					String profilePicture;
					// An empty profilePicture is written as "A" and an empty birthday as "*", so no
					// field in userData.txt is empty.
					if (AppState.profilePicture.equals("")) {
						profilePicture = "A";
					} else {
						profilePicture = AppState.profilePicture;
					}
					if (AppState.birthday.equals("")) {
						register.writeRegistrationFile(AppState.userEmail,
								AppState.userName, profilePicture, "*", "userData.txt");
					} else {
						register.writeRegistrationFile(AppState.userEmail,
								AppState.userName, profilePicture,
								AppState.birthday, "userData.txt");
					}
					register.writeFile("login", "login.txt");
					// This is reset so that the next signup posts plain parameters instead of
					// uploading the same file again.
					Register.picturePath = null;

					register.registerDeviceToken();
					register.error = null;
					register.message = null;
				}
			}

		} else if (!register.success.equals("null")) {
			register.dobText.setText("Date of Birth");
			register.showAlert(register.message, register.error);
			register.checkingUserName = false;

		}
		// No progress dialog is created during a user-name check, hence the null test.
		if (register.progressDialog != null)
			register.progressDialog.dismiss();

		super.onPostExecute(result);
	}

	@Override
	protected Object doInBackground(Object... params) {

		return requestInBackground((String[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		handleResult((ArrayList) result);
	}

	@Override
	protected void onPreExecute() {

		// No progress dialog is shown for a user-name check.
		if (register.checkingUserName == false)
			register.progressDialog = ProgressDialog.show(register, "Responding",
					"Please wait...", true);

	}
}
