package com.lanvevan;

import android.view.View;

/** Eighth palette swatch: colours the chat input and remembers the chosen hex colour. */
class ColorEightClickListener implements View.OnClickListener {
    final ChatScreen screen;
    ColorEightClickListener(ChatScreen screen) { this.screen = screen; }
    @Override public void onClick(View v) {
        screen.chatInput.setBackgroundColor(screen.getResources().getColor(R.color.color_eight));
        // Keep this hex in step with R.color.color_eight so the stored value matches the shown
        // colour.
        screen.defaultColorHex = "#B2A1C7";
    }
}
