/*
 * On click paints the chat text box with color_seven and records its hex string in defaultColor,
 * which SendMessageListener sends as the message background.
 */
package com.lanvevan;

import android.view.View;

class ColorSevenListener implements View.OnClickListener {
    final ReadMessage readMessage;
    ColorSevenListener(ReadMessage readMessage) { this.readMessage = readMessage; }
    public void onClick(View view) {
        readMessage.chatEditText.setBackgroundColor(readMessage.getResources().getColor(R.color.color_seven));
        readMessage.defaultColor = "#5DCE99";
    }
}
