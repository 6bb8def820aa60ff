/*
 * Posts AppState.requestParams plus a key to Global.requestApiUrl in the background and keeps the
 * reply. On the main thread, no reply shows a timeout toast. A reply whose success is "true" shows
 * an alert titled "Forgot password" with its data; any other reply shows an alert titled by its
 * message, with its error as the text.
 */
package com.lanvevan;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Posts the forgotPassword request that ForgotPasswordClickListener prepared and shows the reply.
 */
class ForgotPasswordTask extends AsyncTask<String, Void, Void> {
	final SignIn activity;
	JSONObject reply;

	ForgotPasswordTask(SignIn activity) {
		this.activity = activity;
	}

	@Override
	protected Void doInBackground(String... params) {
		AppState.requestParams.add(new BasicNameValuePair("key", "YOUR_API_KEY"));
		reply = new HttpJsonClient(activity).postJson(Global.requestApiUrl);
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		if (reply == null) {
			Toast.makeText(activity, "Server time out!", Toast.LENGTH_LONG).show();
			return;
		}
		try {
			AlertDialog.Builder alert = new AlertDialog.Builder(activity);
			if (reply.getString("success").equals("true")) {
				alert.setTitle("Forgot password").setMessage(reply.getString("data"));
			} else {
				alert.setTitle(reply.getString("message")).setMessage(reply.getString("error"));
			}
			alert.setNeutralButton(android.R.string.ok, new AlertOkClickListener(activity)).show();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
