package com.lanvevan;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asynchronous task that posts the pending request parameters to the server,
 * parses the response and updates the UI accordingly.
 */
class ReadMessageRequestTask extends AsyncTask<String, Void, ArrayList<Object>> {

	final ReadMessage readMessage;
	ArrayList<Object> results = new ArrayList<Object>();
	/**
	 * Made on the UI thread with the parameters just built for this task, so those of a later
	 * request, built while this one waits or runs, do not replace them.
	 */
	final HttpJsonClient client;

	/**
	 * Constructor for ReadMessageRequestTask.
	 * @param mainActivity Message list activity.
	 */
	ReadMessageRequestTask(ReadMessage mainActivity) {
		this.readMessage = mainActivity;
		client = new HttpJsonClient(mainActivity);
	}

	/**
	 * Runs off the UI thread. The parse step sets successState and the flags that onPostExecute
	 * reads.
	 */
	protected ArrayList<Object> doInBackground(String... unused) {
		try {
			// Appends to this request's parameter list. Any exception from adding is ignored.
			client.params.add(new BasicNameValuePair("key", "YOUR_API_KEY"));
		} catch (Exception ae) {
		}
		JSONObject jsonObject;
		jsonObject = client.postJson(Global.requestApiUrl);
		try {
			readMessage.parseReadResponse(jsonObject);
		} catch (JSONException je) {
			je.printStackTrace();
		}
		return results;
	}

	protected void onPostExecute(final ArrayList<Object> unused) {
		// On "true", exactly one pending flag is consumed, read before delete. With neither flag
		// set, the message list is rebuilt.
		// successState may be null when no reply set it since the last success cleared it.
		if ("true".equals(readMessage.successState)) {
			readMessage.successState = null;
			try {
				if (readMessage.isReadRequest == true) {
					readMessage.isReadRequest = false;
				} else if (readMessage.isDeleteRequest == true) {
					readMessage.isDeleteRequest = false;
				} else {
					readMessage.parseMessageList(readMessage.messageArray);
				}
			} catch (JSONException je) {
				je.printStackTrace();
			}
		} else if ("null".equals(readMessage.successState)) {
			readMessage.showAlert("Whatchat", "Your network cannot use");
		} else {
			// Errors are alerted only when no earlier load has completed.
			if (!readMessage.isLoaded) {
				readMessage.showAlert(readMessage.messageText, readMessage.errorText);
			}
		}
		readMessage.errorText = null;
		readMessage.messageText = null;
		// The dialog may be absent because onPreExecute shows it only before the first load.
		if (readMessage.progressDialog != null && readMessage.progressDialog.isShowing()) {
			readMessage.progressDialog.dismiss();
		}
		super.onPostExecute(unused);
	}

	/**
	 * Shows progress dialog.
	 */
	protected void onPreExecute() {
		if (!readMessage.isLoaded) {
			readMessage.isLoaded = false;
			readMessage.progressDialog = ProgressDialog.show(readMessage, "Responding", "Please wait...", true);
		}
	}
}
