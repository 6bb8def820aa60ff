package com.lanvevan;

import android.view.View;

/** Eleventh palette swatch: colours the chat input and remembers the chosen hex colour. */
class ColorElevenClickListener implements View.OnClickListener {
    final ChatScreen screen;
    ColorElevenClickListener(ChatScreen screen) { this.screen = screen; }
    @Override public void onClick(View v) {
        screen.chatInput.setBackgroundColor(screen.getResources().getColor(R.color.color_elevan));
        // Keep this hex in step with R.color.color_elevan so the stored value matches the shown
        // colour.
        screen.defaultColorHex = "#808080";
    }
}
