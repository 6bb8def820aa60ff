package com.lanvevan;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * Posts the shared AppState.requestParams to the API in the background. On a "success" of "true"
 * it reloads the registered users.
 */
class RemoveFriendTask extends AsyncTask<Void, Integer, String> {
	final Addfriend addFriend;

	RemoveFriendTask(Addfriend addFriend) {
		this.addFriend = addFriend;
	}

	protected String sendRequest(final Void... voids) {
		// Calling module via api
		HttpJsonClient client = new HttpJsonClient(this.addFriend);
		// The key is appended on every run, so callers must rebuild requestParams before each
		// execution or it is sent twice.
		AppState.requestParams.add(new BasicNameValuePair("key", "YOUR_API_KEY"));
		for (int i = 0; i < AppState.requestParams.size(); i++) {
			String name = AppState.requestParams.get(i).getName();
			// The API key is not written to the log
			String value = "key".equals(name) ? "***" : AppState.requestParams.get(i).getValue();
			Log.i("Inside delete friend name value at " + i, name + " = " + value);
		}

		// No reply becomes the text "null", which handleResponse cannot parse.
		return String.valueOf(client.postJson(Global.requestApiUrl));
	}

	/**
	 * A null or empty result skips all handling. Parse errors and a missing "success" field are
	 * caught and printed, and close the dialog as the other outcomes do.
	 */
	protected void handleResponse(String results) {
		super.onPostExecute(results);

		try {
			if (results != null && !results.equals("")) {
				JSONObject json = new JSONObject(results);
				if (json.getString("success").equals("true")) {
					if (this.addFriend.progressDialog != null)
						this.addFriend.progressDialog.dismiss();
					this.addFriend.searchRegisteredUsers();
				} else {
					if (this.addFriend.progressDialog != null)
						this.addFriend.progressDialog.dismiss();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			if (this.addFriend.progressDialog != null)
				this.addFriend.progressDialog.dismiss();
		}
	}

	@Override
	protected String doInBackground(final Void... args) {
		return sendRequest(args);
	}

	@Override
	protected void onPostExecute(final String results) {
		handleResponse(results);
	}

	@Override
	protected void onPreExecute() {
		// Runs on the UI thread before doInBackground. The dialog is stored on Addfriend so
		// handleResponse can dismiss it.
		addFriend.progressDialog = ProgressDialog.show(addFriend, "Responding", "Please wait...", true);
	}

}
