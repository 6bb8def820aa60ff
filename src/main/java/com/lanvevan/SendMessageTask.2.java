package com.lanvevan;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asynchronous task that sends a message to the server and reports the result.
 */
class SendMessageTask extends AsyncTask<String, Void, ArrayList<Object>> {

	final ReadMessage readMessage;
	ArrayList<Object> results = new ArrayList<Object>();

	/**
	 * Constructor for SendMessageTask.
	 * @param mainActivity Message list activity.
	 */
	SendMessageTask(ReadMessage mainActivity) {
		this.readMessage = mainActivity;
	}

	/**
	 * Sends the message and parses the server response.
	 * @param params Unused.
	 * @return Empty result list.
	 */
	protected ArrayList<Object> doInBackground(String... params) {
		try {
			AppState.requestParams.add(new BasicNameValuePair("key", "YOUR_API_KEY"));
		} catch (Exception ae) {
		}
		MessageSender sendMessage = new MessageSender(readMessage);
		JSONObject jsonObject = null;
		jsonObject = sendMessage.sendMessage();
		try {
			// A null response means the message was not delivered, so the response is not parsed.
			if (jsonObject != null) {
				readMessage.parseDeleteResponse(jsonObject);
			} else {
				readMessage.showAlertSafely("Oops!", "Message not delivered");
			}
		} catch (JSONException je) {
			je.printStackTrace();
		}
		return results;
	}

	/**
	 * Shows the outcome of sending, resets the chat state on success and closes the progress dialog.
	 * @param unused Result list.
	 */
	protected void onPostExecute(final ArrayList<Object> unused) {
		// successState stays null when nothing was parsed. Then only the cleanup below runs.
		if (readMessage.successState!=null) {
			if (readMessage.successState.equals("true")) {
				readMessage.successState = null;
				readMessage.resetChatState();
				// Setting isReading lets the next clear-dialog click restore the input.
				readMessage.isReading = true;
				readMessage.showAlertSafely("Whatchat", "Message has been sent successfully.");
			} else {
				readMessage.showAlertSafely(readMessage.deleteMessageText, readMessage.errorText);
			}
		}
		readMessage.errorText = null;
		readMessage.deleteMessageText = null;
		// onPreExecute always creates this dialog, so it is dismissed unconditionally.
		readMessage.progressDialog.dismiss();
		// -1 clears any selected position.
		AppState.selectedPosition = -1;
		super.onPostExecute(unused);
	}

	/**
	 * Shows progress dialog.
	 */
	protected void onPreExecute() {
		readMessage.progressDialog = ProgressDialog.show(readMessage, "Sending message", "Please wait...", true);
	}
}
