/*
 * Sets the chat text box to the color_nine resource on click and saves its hex string in
 * defaultColor, which SendMessageListener sends as the background.
 */
package com.lanvevan;

import android.view.View;

class ColorNineListener implements View.OnClickListener {
    final ReadMessage readMessage;
    ColorNineListener(ReadMessage readMessage) { this.readMessage = readMessage; }
    public void onClick(View view) {
        readMessage.chatEditText.setBackgroundColor(readMessage.getResources().getColor(R.color.color_nine));
        readMessage.defaultColor = "#2F70C0";
    }
}
