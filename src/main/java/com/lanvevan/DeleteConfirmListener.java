/*
 * Runs when the user confirms deleting a chat message. It builds a deleteSingleMessage request in
 * the shared AppState.requestParams, removes the row locally, rebuilds the list adapter and starts
 * a ReadMessageRequestTask. The position captured at long-press time indexes both messageList and
 * durationList, so both must still hold that row when the button is pressed.
 */
package com.lanvevan;

import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.message.BasicNameValuePair;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final MessageLongClickListener parent;
    private final int position;
    DeleteConfirmListener(MessageLongClickListener parent, int position) { this.parent = parent; this.position = position; }

    public void onClick(DialogInterface dialog, int which) {
        parent.readMessage.isDeleteRequest = true;
        // The row is read before it is removed, since the request needs its id and both email
        // fields.
        HashMap<String, String> map = parent.readMessage.messageList.get(position);
        // A fresh list replaces whatever parameters an earlier request left in the shared static.
        AppState.requestParams = new ArrayList();
        AppState.requestParams.add(new BasicNameValuePair("moduleName", "deleteSingleMessage"));
        AppState.requestParams.add(new BasicNameValuePair("messageID", map.get("id")));
        AppState.requestParams.add(new BasicNameValuePair("receiverEmail", map.get("receiver_email")));
        AppState.requestParams.add(new BasicNameValuePair("senderName", map.get("sender_email")));
        // Both lists drop the same index so ProgressTimer keeps reading matching entries.
        parent.readMessage.messageList.remove(position);
        parent.readMessage.durationList.remove(position);
        // A new adapter is built instead of notifying the old one, so the list redraws from the
        // shortened messageList.
        parent.readMessage.messageAdapter = new MessageAdapter(parent.readMessage,parent.readMessage);
        parent.readMessage.recentChatList.setAdapter(parent.readMessage.messageAdapter);
        parent.readMessage.readTask = new ReadMessageRequestTask(parent.readMessage);
        parent.readMessage.readTask.execute(new String[] { "" });
    }
}
