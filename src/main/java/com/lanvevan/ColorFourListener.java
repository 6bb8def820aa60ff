/*
 * On click paints the chat text box with color_four and keeps the matching hex string in
 * defaultColor, which SendMessageListener sends as the message background.
 */
package com.lanvevan;

import android.view.View;

class ColorFourListener implements View.OnClickListener {
    final ReadMessage readMessage;
    ColorFourListener(ReadMessage readMessage) { this.readMessage = readMessage; }
    public void onClick(View view) {
        readMessage.chatEditText.setBackgroundColor(readMessage.getResources().getColor(R.color.color_four));
        readMessage.defaultColor = "#5CCD26";
    }
}
