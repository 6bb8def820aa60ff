package com.lanvevan;

import android.view.View;

class SendMessageListener implements View.OnClickListener {
    final ReadMessage readMessage;
    SendMessageListener(ReadMessage readMessage) { this.readMessage = readMessage; }

    public void onClick(View view) {
        AppState.sendingInProgress = false;
        AppState.isFriendsLoaded = false;
        AppState.chatReceiverName = readMessage.receiverName;
        AppState.chatReceiverEmail = readMessage.receiverEmail;
        AppState.chatMessage = readMessage.replaceEmoticons();
        AppState.statusMessage = readMessage.defaultColor;
        // Sent as a whole number, so 18.7 becomes "18".
        AppState.lastMessage = ((int) readMessage.baseFontSize) + "";
        AppState.isSyncing = true;
        readMessage.selectedColorName = String.format("%s", readMessage.selectedClockIndex);
        AppState.pageIndex = readMessage.selectedClockIndex;
        AppState.unreadMessageCount = readMessage.selectedColorName;

        if ((AppState.chatMessage != null) && !AppState.chatMessage.equals("")) {
            // Index 0 means no time was picked, because the wheel listener stores index + 1.
            if (AppState.pageIndex < 1) {
                readMessage.showAlert("Oops!", "Please add a time limit!");
            } else {
                // Reset so the next message needs a new time choice.
                readMessage.selectedClockIndex = 0;
                // An earlier send task is cancelled so only one runs.
                if (readMessage.sendTask != null)
                    readMessage.sendTask.cancel(true);
                readMessage.sendTask = new SendMessageTask(readMessage);
                readMessage.sendTask.execute(new String[0]);
            }
        } else
            readMessage.showAlert("Oops!","Please write  your message!");
    }
}
