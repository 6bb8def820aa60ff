package com.lanvevan;

import android.view.View;

/** Fifth palette swatch: colours the chat input and remembers the chosen hex colour. */
class ColorFiveClickListener implements View.OnClickListener {
    final ChatScreen screen;
    ColorFiveClickListener(ChatScreen screen) { this.screen = screen; }
    @Override public void onClick(View v) {
        screen.chatInput.setBackgroundColor(screen.getResources().getColor(R.color.color_five));
        // Keep this hex in step with R.color.color_five so the stored value matches the shown
        // colour.
        screen.defaultColorHex = "#F7CC34";
    }
}
