package com.lanvevan;

import android.view.View;

/** Ninth palette swatch: colours the chat input and remembers the chosen hex colour. */
class ColorNineClickListener implements View.OnClickListener {
    final ChatScreen screen;
    ColorNineClickListener(ChatScreen screen) { this.screen = screen; }
    @Override public void onClick(View v) {
        screen.chatInput.setBackgroundColor(screen.getResources().getColor(R.color.color_nine));
        // Keep this hex in step with R.color.color_nine so the stored value matches the shown
        // colour.
        screen.defaultColorHex = "#2F70C0";
    }
}
