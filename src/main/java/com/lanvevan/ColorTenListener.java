/*
 * On click paints the chat text box with the color_ten resource and records its hex string in
 * defaultColor, which SendMessageListener sends as the background.
 */
package com.lanvevan;

import android.view.View;

class ColorTenListener implements View.OnClickListener {
    final ReadMessage readMessage;
    ColorTenListener(ReadMessage readMessage) { this.readMessage = readMessage; }
    public void onClick(View view) {
        readMessage.chatEditText.setBackgroundColor(readMessage.getResources().getColor(R.color.color_ten));
        readMessage.defaultColor = "#EB3A25";
    }
}
