/*
 * Paints the chat text box with the color_twelv resource on click and stores its hex string in
 * defaultColor, which SendMessageListener sends as the background.
 */
package com.lanvevan;

import android.view.View;

class ColorTwelveListener implements View.OnClickListener {
    final ReadMessage readMessage;
    ColorTwelveListener(ReadMessage readMessage) { this.readMessage = readMessage; }
    public void onClick(View view) {
        readMessage.chatEditText.setBackgroundColor(readMessage.getResources().getColor(R.color.color_twelv));
        readMessage.defaultColor = "#000000";
    }
}
