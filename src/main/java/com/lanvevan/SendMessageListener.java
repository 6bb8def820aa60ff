/*
 * Copies the chat text, background color, font size and chosen time limit into shared AppState and
 * SharedData fields, then starts a SendMessageTask when both a message and a time limit are
 * present; otherwise it shows an alert.
 */
package com.lanvevan;

import android.view.View;

class SendMessageListener implements View.OnClickListener {
    final ReadMessage readMessage;
    SendMessageListener(ReadMessage readMessage) { this.readMessage = readMessage; }

    public void onClick(View view) {
        SharedData.multipleRecipients = false;
        SharedData.sendToAll = false;
        AppState.chatReceiverName = readMessage.receiverName;
        AppState.chatReceiverEmail = readMessage.receiverEmail;
        AppState.chatMessage = readMessage.replaceEmoticons();
        AppState.bgColor = readMessage.defaultColor;
        // The int cast drops any fraction before the size becomes a string.
        AppState.fontSize = ((int) readMessage.baseFontSize) + "";
        AppState.isTextMessage = true;
        // TimeSelectedListener stores wheel position plus one, so 0 means no time chosen; wheel
        // position 2 gives "3".
        readMessage.timeLimitText = String.format("%s", readMessage.selectedClockIndex);
        AppState.durationIndex = readMessage.selectedClockIndex;
        AppState.duration = readMessage.timeLimitText;

        if ((AppState.chatMessage != null) && !AppState.chatMessage.equals("")) {
            // Tested after the empty-text check, so missing text is reported first when both are
            // missing.
            if (AppState.durationIndex < 1) {
                readMessage.showAlert("Oops!", "Please add a time limit!");
            } else {
                // Reset only on a send, so the next message needs a fresh time choice.
                readMessage.selectedClockIndex = 0;
                // An earlier send still running is cancelled before a new task replaces it.
                if (readMessage.sendTask != null)
                    readMessage.sendTask.cancel(true);
                readMessage.sendTask = new SendMessageTask(readMessage);
                readMessage.sendTask.execute(new String[0]);
            }
        } else
            readMessage.showAlert("Oops!","Please write  your message!");
    }
}
