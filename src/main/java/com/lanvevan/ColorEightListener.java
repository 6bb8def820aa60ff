/*
 * On click paints the chat text box with the color_eight resource and stores the matching hex
 * string in defaultColor, which SendMessageListener sends as the background.
 */
package com.lanvevan;

import android.view.View;

class ColorEightListener implements View.OnClickListener {
    final ReadMessage readMessage;
    ColorEightListener(ReadMessage readMessage) { this.readMessage = readMessage; }
    public void onClick(View view) {
        readMessage.chatEditText.setBackgroundColor(readMessage.getResources().getColor(R.color.color_eight));
        readMessage.defaultColor = "#B2A1C7";
    }
}
