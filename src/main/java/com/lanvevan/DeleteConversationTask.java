/*
 * Posts a request to the API in the background and, when the server answers with success "true",
 * reloads Addfriend's recent chats. The caller must fill AppState.requestParams first, since
 * fetchResponse only adds the key to that list.
 */
package com.lanvevan;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

class DeleteConversationTask extends AsyncTask<String, Void, JSONObject> {
	
	final Addfriend screen;

	DeleteConversationTask(Addfriend screen) {
		this.screen = screen;
	}

	protected JSONObject fetchResponse(String... params) {
		HttpJsonClient client = new HttpJsonClient(screen);
		AppState.requestParams.add(new BasicNameValuePair("key",
				"YOUR_API_KEY"));
		JSONObject json = client.postJson(Global.requestApiUrl);

		return json;

	}

	protected void handleResponse(JSONObject result) {
		try {
			// A null result or a success other than "true" skips the reload; a missing success key
			// throws JSONException, which is only logged, and the dialog below is still closed.
			if (result != null && result.getString("success").equals("true")) {
				// refresh recent chats
				screen.loadRecentChats();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		if ((screen.progressDialog != null)
				&& screen.progressDialog.isShowing()) {
			screen.progressDialog.dismiss();
		}

		super.onPostExecute(result);
	}

	@Override
	protected JSONObject doInBackground(String... arg0) {
		return fetchResponse(arg0);
	}

	@Override
	protected void onPostExecute(JSONObject result) {
		handleResponse(result);
	}

	@Override
	protected void onPreExecute() {
		if (!screen.notificationHandled) {
			screen.notificationHandled = false;
			screen.progressDialog = ProgressDialog.show(screen, "Responding",
					"Please wait...", true);
		}

	}
}
