/*
 * On click paints the chat text box with the color_two resource and records the matching hex
 * string in defaultColor, later sent by SendMessageListener.
 */
package com.lanvevan;

import android.view.View;

class ColorTwoListener implements View.OnClickListener {
    final ReadMessage readMessage;
    ColorTwoListener(ReadMessage readMessage) { this.readMessage = readMessage; }

    public void onClick(View view) {
        readMessage.chatEditText.setBackgroundColor(readMessage.getResources().getColor(R.color.color_two));
        readMessage.defaultColor = "#EB3A21";


    }
}
