/*
 * On click sets the chat text box to color_three and keeps the matching hex string in
 * defaultColor, copied into the outgoing message by SendMessageListener.
 */
package com.lanvevan;

import android.view.View;

class ColorThreeListener implements View.OnClickListener {
    final ReadMessage readMessage;
    ColorThreeListener(ReadMessage readMessage) { this.readMessage = readMessage; }
    public void onClick(View view) {
        readMessage.chatEditText.setBackgroundColor(readMessage.getResources().getColor(R.color.color_three));
        readMessage.defaultColor = "#B83A9A";
    }
}
