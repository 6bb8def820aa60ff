/*
 * Shows a progress dialog and posts AppState.requestParams plus a key to Global.requestApiUrl on a
 * background thread. The reply is stored in SignUp.jsonObject and is then handled on the main
 * thread.
 */
package com.lanvevan;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;

/**
 * Posts SignUp's validateEmail request. A free email opens Register with the email and password;
 * otherwise the server's message is shown.
 */
class EmailCheckTask extends AsyncTask<Void, Void, Void> {
	final SignUp activity;

	EmailCheckTask(SignUp activity) {
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		activity.progressDialog = ProgressDialog.show(activity, "Responding", "Please wait...", true);
	}

	@Override
	protected Void doInBackground(Void... params) {
		// The key is appended to the list the caller already filled, so requestParams must be set
		// up before execute.
		AppState.requestParams.add(new BasicNameValuePair("key", "YOUR_API_KEY"));
		activity.jsonObject = new HttpJsonClient(activity).postJson(Global.requestApiUrl);
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		// The dialog is dismissed before any branch, so it closes on a timeout and on both kinds
		// of reply.
		activity.progressDialog.dismiss();
		// A null reply from postJson is reported as a server timeout.
		if (activity.jsonObject == null) {
			Toast.makeText(activity, "Server time out!", Toast.LENGTH_LONG).show();
			return;
		}
		// A reply that lacks "success", or lacks "message" or "error" on failure, throws
		// JSONException; it is only logged and the user sees nothing.
		try {
			if (activity.jsonObject.getString("success").equals("true")) {
				activity.registerIntent.putExtra("email", activity.email);
				activity.registerIntent.putExtra("password", activity.password);
				activity.startActivity(activity.registerIntent);
				activity.overridePendingTransition(R.anim.slide_in_right, R.anim.hold_top);
			} else {
				activity.showAlert(activity.jsonObject.getString("message"),
						activity.jsonObject.getString("error"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
