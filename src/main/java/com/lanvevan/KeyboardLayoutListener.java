/*
 * On each global layout pass, guesses whether the soft keyboard is open and switches the chat
 * button icon to match.
 */
package com.lanvevan;

import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final ReadMessage readMessage;
    private final RelativeLayout layout;
    KeyboardLayoutListener(ReadMessage readMessage, RelativeLayout layout) {
        this.readMessage = readMessage;
        this.layout = layout;
    }

    public void onGlobalLayout() {
        // How far the layout has shrunk below its root view stands in for the keyboard height.
        int heightDiff = layout.getRootView().getHeight() - layout.getHeight();
        // Example: root 1800 px and layout 1000 px give a gap of 800, above 600, so the selected
        // icon is shown.
        if (heightDiff > layout.getRootView().getHeight() / 3) {
            readMessage.chatTextButton.setImageResource(R.drawable.chate_sel_icon);
        } else {
            readMessage.chatTextButton.setImageResource(R.drawable.chate_icon_text);
        }
    }
}
