/*
 * Posts a password-reset request off the UI thread and reports the outcome on the settings screen.
 * The background step appends the key to the parameters that ResetPasswordClickListener filled,
 * posts them and passes the reply to activity.handleResetResponse. handleResetResult then reads
 * successStatus, messageText and errorText from the activity, shows an alert and clears the
 * message fields.
 */
package com.lanvevan;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

class ResetPasswordTask extends AsyncTask {

	final SettingNew activity;

	/**
	 * This list is returned unchanged and empty; the outcome is read from the activity's fields
	 * instead.
	 */
	ArrayList results = new ArrayList();

	ResetPasswordTask(SettingNew activity) {

		this.activity = activity;
	}

	/**
	 * Send the new password in background
	 * 
	 * @param params
	 */

	protected ArrayList requestPasswordReset(String... params) {
		try {
			AppState.requestParams
					.add(new BasicNameValuePair("key",
							"YOUR_API_KEY"));
		} catch (Exception e) {
		}
		JSONObject object = null;
		HttpJsonClient jsonClient = new HttpJsonClient(activity);

		object = jsonClient.postJson(Global.requestApiUrl);

		try {
			activity.handleResetResponse(object);
		} catch (JSONException e) {

			e.printStackTrace();
		}

		return results;
	}

	/**
	 * On completion of the password change, clear the field and show the
	 * result
	 * 
	 * @param result
	 */

	protected void handleResetResult(ArrayList result) {

		// A null successStatus shows no alert, but the message fields are still cleared and the
		// dialog is still dismissed.
		if (activity.successStatus != null) {
			if (activity.successStatus.equals("true")) {
				activity.changePasswordEdit.setText("");
				// successStatus is reset only on success; after a failure it keeps its value.
				activity.successStatus = null;
				activity.showAlert("WhatChat",
						"Your password has been successfully changed.");
			}

			else {
				// The typed password is cleared on failure as well as on success.
				activity.changePasswordEdit.setText("");
				activity.showAlert(activity.messageText, activity.errorText);
			}
		}
		activity.errorText = null;
		activity.messageText = null;
		// onPreExecute always assigns progressDialog before this runs, so it is set here.
		activity.progressDialog.dismiss();

		super.onPostExecute(result);
	}

	@Override
	protected Object doInBackground(Object... params) {

		return requestPasswordReset((String[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		handleResetResult((ArrayList) result);
	}

	@Override
	protected void onPreExecute() {

		activity.progressDialog = ProgressDialog.show(activity, "Sending new Password",
				"Please wait...", true);

	}
}
