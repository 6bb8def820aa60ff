/*
 * Each constructor sets one of screen and readMessage and nulls the other, and every phase
 * branches on readMessage being non-null. onPreExecute shows an indeterminate progress dialog on
 * the caller. doInBackground appends the key pair to the shared AppState.requestParams, sends
 * through MessageSender and lets the caller parse the JSON reply. onPostExecute reads the flags
 * and texts left on the caller to choose a dialog. It then clears them, dismisses the progress
 * dialog and resets AppState.selectedPosition to -1.
 */
package com.lanvevan;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends a chat message asynchronously, from ChatScreen or from ReadMessage.
 * Shows a progress dialog during the server call to send the chat message.
 */
class SendMessageTask extends AsyncTask<String, Integer, ArrayList> {
    final ChatScreen screen;
    ArrayList results = new ArrayList();
    final ReadMessage readMessage;
    SendMessageTask(ChatScreen screen) { this.screen = screen; this.readMessage = null; }

    /**
     * Constructor for SendMessageTask.
     * @param mainActivity Message list activity.
     */
    SendMessageTask(ReadMessage mainActivity) {
        this.screen = null;
        this.readMessage = mainActivity;
    }

    @Override protected void onPreExecute() {
        // The ReadMessage path returns early, so screen, which is null there, is never touched.
        if (readMessage != null) { showReadMessageProgress(); return; }
        screen.progressDialog = ProgressDialog.show(screen, "Sending message", "Please wait...", true);
    }

    @Override protected ArrayList doInBackground(String... args) {
        // Appended on every run before either send path. Any exception is swallowed, so the send
        // still goes ahead.
        try { AppState.requestParams.add(new BasicNameValuePair("key", "YOUR_API_KEY")); }
        catch (Exception e) { }
        if (readMessage != null) { return sendFromReadMessage(); }
        JSONObject response = new MessageSender(screen).sendMessage();
        try {
            // Parsing runs on the background thread. A null response shows the generic failure
            // dialog through showSafeDialog instead.
            if (response != null) { screen.parseSuccessResponse(response); }
            else { screen.showSafeDialog("Oops!", "Message not delivered"); }
        } catch (JSONException e) { e.printStackTrace(); }
        return results;
    }

    @Override protected void onPostExecute(ArrayList result) {
        if (readMessage != null) { finishReadMessage(result); return; }
        // With successFlag null, no dialog is chosen here, but the cleanup below still runs.
        if (!(screen.successFlag == null)) {
            if (screen.successFlag.equals("true")) {
                screen.successFlag = null;
                screen.resetSessionState();
                // Setting isSent arms ExitConfirmDialogListener, so its next click closes the
                // screen.
                screen.isSent = true;
                screen.showSafeDialog("Whatchat", "Message has been sent successfully.");
            } else if (!(screen.messageText == null) && !screen.messageText.equals("")) {
                screen.showSafeDialog(screen.messageText, screen.errorMessage);
            } else {
                screen.showSafeDialog("Oops!", "Message not delivered");
            }
        }
        // These are cleared after every send so texts from this response cannot title a later
        // dialog.
        screen.errorMessage = null;
        screen.messageText = null;
        // Relies on onPreExecute having created progressDialog on the same screen.
        screen.progressDialog.dismiss();
        AppState.selectedPosition = -1;
        super.onPostExecute(result);
    }

    /**
     * Sends the message and parses the server response.
     * @return Empty result list.
     */
    protected ArrayList sendFromReadMessage() {
        // Mirrors the ChatScreen path but parses with parseSendResponse and reports through
        // showAlertSafely.
        MessageSender sendMessage = new MessageSender(readMessage);
        JSONObject jsonObject = null;
        jsonObject = sendMessage.sendMessage();
        try {
            if (jsonObject != null) {
                readMessage.parseSendResponse(jsonObject);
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
    protected void finishReadMessage(final ArrayList unused) {
        if (readMessage.successState!=null) {
            if (readMessage.successState.equals("true")) {
                readMessage.successState = null;
                readMessage.resetChatState();
                // Setting isSent lets the next clear-dialog click restore the input.
                readMessage.isSent = true;
                readMessage.showAlertSafely("Whatchat", "Message has been sent successfully.");
            } else {
                // This path has no empty-text fallback, so the dialog uses sendMessageText and
                // errorText exactly as parsing left them.
                readMessage.showAlertSafely(readMessage.sendMessageText, readMessage.errorText);
            }
        }
        readMessage.errorText = null;
        readMessage.sendMessageText = null;
        // The dialog was created by showReadMessageProgress in onPreExecute.
        readMessage.progressDialog.dismiss();
        AppState.selectedPosition = -1;
        super.onPostExecute(unused);
    }

    /**
     * Shows progress dialog.
     */
    protected void showReadMessageProgress() {
        // The last argument makes the dialog indeterminate, with ReadMessage as its context.
        readMessage.progressDialog = ProgressDialog.show(readMessage, "Sending message", "Please wait...", true);
    }
}
