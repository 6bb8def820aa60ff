package com.lanvevan;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adds the key param, posts requestParams and passes the reply to the activity.
 */
class SendRequestTask implements Runnable {
	final MainActivity activity;

	SendRequestTask(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		JSONObject responseJson;
		// requestParams must already exist, or add throws. Each run appends another "key" entry.
		AppState.requestParams.add(new BasicNameValuePair("key",
				"YOUR_API_KEY"));
		responseJson = (new HttpJsonClient(activity))
				.postJson(Global.requestApiUrl);
		try {
			if (responseJson != null) {
				activity.handleResponse(responseJson);
				if (activity.successResult.equals("true")) {
					activity.computeTimeOffset();
				}
			} else {
				// Response is null this mean we have unexpected response or an
				// error occur during request
				if (activity.progressDialog != null) {
					activity.progressDialog.dismiss();
				}
				// it is neccessary to run toast by this way
				activity.runOnUiThread(new TimeoutToastRunnable(this));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			activity.runOnUiThread(new TimeoutToastOnErrorRunnable(this));
		}
		// This runs on every path, including after a null response or a JSONException.
		activity.runOnUi();

	}
}
