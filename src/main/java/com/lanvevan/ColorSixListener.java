/*
 * Sets the chat text box to the color_six resource on click and stores the matching hex string in
 * defaultColor for SendMessageListener to send.
 */
package com.lanvevan;

import android.view.View;

class ColorSixListener implements View.OnClickListener {
    final ReadMessage readMessage;
    ColorSixListener(ReadMessage readMessage) { this.readMessage = readMessage; }
    public void onClick(View view) {
        readMessage.chatEditText.setBackgroundColor(readMessage.getResources().getColor(R.color.color_six));
        readMessage.defaultColor = "#EF7F28";
    }
}
