package com.lanvevan;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends a chat message asynchronously.
 * Shows a progress dialog during the server call to send the chat message.
 */
class SendMessageTask extends AsyncTask<String, Integer, ArrayList> {
    final ChatScreen screen;
    ArrayList results = new ArrayList();
    SendMessageTask(ChatScreen screen) { this.screen = screen; }

    @Override protected void onPreExecute() {
        screen.progressDialog = ProgressDialog.show(screen, "Sending message", "Please wait...", true);
    }

    @Override protected ArrayList doInBackground(String... args) {
        // Appended to the shared AppState.requestParams list on each run of this task.
        try { AppState.requestParams.add(new BasicNameValuePair("key", "YOUR_API_KEY")); }
        catch (Exception e) { }
        // Runs off the UI thread. A null response means the send failed, and the failure dialog is
        // raised here.
        JSONObject response = new MessageSender(screen).sendMessage();
        try {
            if (response != null) { screen.parseSuccessResponse(response); }
            else { screen.showSafeDialog("Oops!", "Message not delivered"); }
        } catch (JSONException e) { e.printStackTrace(); }
        // results is never filled, so onPostExecute reads the outcome from fields on screen.
        return results;
    }

    @Override protected void onPostExecute(ArrayList result) {
        // A null successFlag skips every dialog here.
        if (!(screen.successFlag == null)) {
            if (screen.successFlag.equals("true")) {
                screen.successFlag = null;
                screen.resetSessionState();
                screen.isTapEnabled = true;
                screen.showSafeDialog("Whatchat", "Message has been sent successfully.");
            } else if (!(screen.messageText == null) && !screen.messageText.equals("")) {
                screen.showSafeDialog(screen.messageText, screen.errorMessage);
            } else {
                screen.showSafeDialog("Oops!", "Message not delivered");
            }
        }
        // Cleared on every outcome, so the next send starts with no leftover error text.
        screen.errorMessage = null;
        screen.messageText = null;
        // Dismissed whatever the outcome, which needs onPreExecute to have created the dialog.
        screen.progressDialog.dismiss();
        AppState.selectedPosition = -1;
        super.onPostExecute(result);
    }
}
