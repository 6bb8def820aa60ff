/*
 * Toggles the soft keyboard for the chat text box on click and swaps the chat button icon to match
 * its new state.
 */
package com.lanvevan;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class KeyboardToggleListener implements View.OnClickListener {
    final ReadMessage readMessage;
    KeyboardToggleListener(ReadMessage readMessage) { this.readMessage = readMessage; }

    public void onClick(View view) {
        InputMethodManager imm = (InputMethodManager)readMessage.getSystemService(Context.INPUT_METHOD_SERVICE);

        // hideSoftInputFromWindow returns true only if the keyboard was showing and got hidden;
        // false means it was closed, so it is shown instead.
        if (imm.hideSoftInputFromWindow(readMessage.chatEditText.getApplicationWindowToken(), 0))
            readMessage.chatTextButton.setImageResource(R.drawable.chate_icon_text);
        else {
            imm.showSoftInput(readMessage.chatEditText, 0);
            readMessage.chatTextButton.setImageResource(R.drawable.chate_sel_icon);
        }
    }
}
