/*
 * Posts SignIn's login off the UI thread behind a progress dialog and handles the JSON reply on
 * the UI thread. Success fills AppState, saves the user to the cache files that
 * MainActivity.restoreUser reads, and opens Addfriend.
 */
package com.lanvevan;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * SignIn's login request. On success the user is saved as signed in, the way RegisterTask saves
 * a new one, and the home screen opens; on failure the server's message is shown, and its OK
 * clears the password.
 */
class LoginTask extends AsyncTask<Void, Void, JSONObject> {
	final SignIn activity;

	LoginTask(SignIn activity) {
		this.activity = activity;
	}

	@Override
	protected void onPreExecute() {
		activity.progressDialog = ProgressDialog.show(activity, "Responding", "Please wait...", true);
	}

	@Override
	protected JSONObject doInBackground(Void... params) {
		// Only the key is added here; the caller must have filled AppState.requestParams before
		// execute.
		AppState.requestParams.add(new BasicNameValuePair("key", "YOUR_API_KEY"));
		return new HttpJsonClient(activity).postJson(Global.requestApiUrl);
	}

	@Override
	protected void onPostExecute(JSONObject reply) {
		activity.progressDialog.dismiss();
		// A null reply shows a timeout toast and leaves the user on SignIn to retry.
		if (reply == null) {
			Toast.makeText(activity, "Server time out!", Toast.LENGTH_LONG).show();
			return;
		}
		try {
			// Any value but the string "true" shows the server's message and error, and OK clears
			// the password.
			if (!reply.getString("success").equals("true")) {
				new AlertDialog.Builder(activity).setTitle(reply.getString("message"))
						.setMessage(reply.getString("error"))
						.setNeutralButton(android.R.string.ok, new SignInClearFieldListener(activity)).show();
				return;
			}
			JSONObject user = reply.getJSONObject("data");
			AppState.userEmail = user.getString("email");
			AppState.userName = user.getString("user_name");
			AppState.profilePicture = user.getString("profile_picture");
			AppState.birthday = user.getString("birthday");
			// The file holds four lines in the order restoreUser reads them back, with "A" and "*"
			// standing for an empty picture and birthday.
			Register.writeFile(activity, AppState.userEmail + "\n" + AppState.userName + "\n"
					+ (AppState.profilePicture.equals("") ? "A" : AppState.profilePicture) + "\n"
					+ (AppState.birthday.equals("") ? "*" : AppState.birthday), "userData.txt");
			Register.writeFile(activity, "login", "login.txt");
			activity.startActivity(new Intent(activity, Addfriend.class));
			activity.overridePendingTransition(R.anim.slide_in_right, R.anim.hold_top);
			// The welcome screen, if still open, is closed too, so back from home skips it.
			if (MainActivity.instance != null)
				MainActivity.instance.finish();
			activity.finish();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
