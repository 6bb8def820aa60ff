/*
 * On click sets the chat text box to the color_five resource and stores the matching hex string in
 * defaultColor, later sent by SendMessageListener as the background.
 */
package com.lanvevan;

import android.view.View;

class ColorFiveListener implements View.OnClickListener {
    final ReadMessage readMessage;
    ColorFiveListener(ReadMessage readMessage) { this.readMessage = readMessage; }
    public void onClick(View view) {
        readMessage.chatEditText.setBackgroundColor(readMessage.getResources().getColor(R.color.color_five));
        readMessage.defaultColor = "#F7CC34";
    }
}
