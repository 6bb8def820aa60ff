package com.lanvevan;

import android.view.View;

/** Fourth palette swatch: colours the chat input and remembers the chosen hex colour. */
class ColorFourClickListener implements View.OnClickListener {
    final ChatScreen screen;
    ColorFourClickListener(ChatScreen screen) { this.screen = screen; }
    @Override public void onClick(View v) {
        screen.chatInput.setBackgroundColor(screen.getResources().getColor(R.color.color_four));
        // Keep this hex in step with R.color.color_four so the stored value matches the shown
        // colour.
        screen.defaultColorHex = "#5CCD26";
    }
}
