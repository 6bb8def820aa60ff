/*
 * On click paints the chat text box with the color_one resource and stores the matching hex string
 * in defaultColor, copied into the message by SendMessageListener.
 */
package com.lanvevan;

import android.view.View;

class ColorOneListener implements View.OnClickListener {
    final ReadMessage readMessage;
    ColorOneListener(ReadMessage readMessage) { this.readMessage = readMessage; }

    public void onClick(View view) {
        readMessage.chatEditText.setBackgroundColor(readMessage.getResources().getColor(R.color.color_one));
        readMessage.defaultColor = "#4499FB";
    }
}
