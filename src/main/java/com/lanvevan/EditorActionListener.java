/*
 * Hides the soft keyboard for the chat text box when the keyboard's search or done action fires,
 * or when Enter goes down on a hardware key, and reports those events as handled.
 */
package com.lanvevan;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

class EditorActionListener implements TextView.OnEditorActionListener {
    final ReadMessage readMessage;
    EditorActionListener(ReadMessage readMessage) { this.readMessage = readMessage; }

    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        boolean handled = false;
        // keyEvent is null for plain IME actions, so it is null-checked before its action and key
        // code are read.
        if ((actionId == EditorInfo.IME_ACTION_SEARCH) || (actionId == EditorInfo.IME_ACTION_DONE) ||
                (keyEvent != null && (keyEvent.getAction() == KeyEvent.ACTION_DOWN) && (keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER))) {
            InputMethodManager imm = (InputMethodManager) readMessage.getSystemService(Context.INPUT_METHOD_SERVICE);

            imm.hideSoftInputFromWindow(readMessage.chatEditText.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            // Returning true consumes the event; any other action returns false and keeps its
            // default handling.
            handled = true;
        }
        return handled;
    }
}
