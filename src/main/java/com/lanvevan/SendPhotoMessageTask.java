/*
 * Sends the pending message with its image in the background while a progress dialog shows.
 * onPreExecute opens the activity's loadingDialog, and doInBackground posts AppState.requestParams
 * through MessageSender. onPostExecute then uses the flags the activity now holds to choose the
 * dialog to show, and dismisses the progress dialog. The activity's fields successValue,
 * responseMessage, errorText, isSent and loadingDialog are the state the task and the activity
 * share.
 */
package com.lanvevan;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.Arrays;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Background task to upload message and image using MessageSender.
 */
class SendPhotoMessageTask extends AsyncTask {
    final DecodeImageActivity activity;
    ArrayList resultList = new ArrayList();

    SendPhotoMessageTask(DecodeImageActivity activity) {
        this.activity = activity;
    }

    /**
     * Adds the API key parameter and sends the message using MessageSender.
     */
    protected ArrayList sendMessage(String... params) {
        try {
            // Appends to the shared request parameters, so the key travels with whatever the
            // caller put there before starting the task.
            AppState.requestParams.add(new BasicNameValuePair("key", "YOUR_API_KEY"));
        } catch (Exception e) {
        }

        JSONObject responseObject = new MessageSender(activity).sendMessage();

        try {
            // A null reply only triggers the "not delivered" dialog, so the activity's reply
            // fields keep their old values.
            if (responseObject != null) {
                activity.parseResponse(responseObject);
            } else {
                activity.showMessageDialog("Oops!", "Message not delivered");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return resultList;
    }

    protected void handleResult(ArrayList result) {
        // A null successValue skips both dialogs and only runs the cleanup below.
        if (activity.successValue != null) {
            if (activity.successValue.equals("true")) {
                activity.successValue = null;
                // The success branch clears successValue and resets the activity before marking it
                // sent, so a later reply starts from null.
                activity.resetSessionState();
                activity.isSent = true;
                activity.showMessageDialog("WhatChat", "Message has been sent successfully.");
            } else {
                activity.showMessageDialog(activity.responseMessage, activity.errorText);
            }
        }

        // Clearing these fields after every reply stops an old error from showing with the next
        // send.
        activity.errorText = null;
        activity.responseMessage = null;
        // The dialog was opened in onPreExecute, which always runs before this.
        activity.loadingDialog.dismiss();
        AppState.selectedPosition = -1;

        super.onPostExecute(result);
    }

    @Override
    protected Object doInBackground(Object... params) {
        // The raw task may be handed a plain Object[], which no cast turns into a String[].
        return sendMessage(Arrays.copyOf(params, params.length, String[].class));
    }

    @Override
    protected void onPostExecute(Object result) {
        handleResult((ArrayList) result);
    }

    @Override
    protected void onPreExecute() {
        activity.loadingDialog = ProgressDialog.show(
                activity,
                "Sending message",
                "Please wait...",
                true
        );
    }
}
