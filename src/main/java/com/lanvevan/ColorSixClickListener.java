package com.lanvevan;

import android.view.View;

/** Sixth palette swatch: colours the chat input and remembers the chosen hex colour. */
class ColorSixClickListener implements View.OnClickListener {
    final ChatScreen screen;
    ColorSixClickListener(ChatScreen screen) { this.screen = screen; }
    @Override public void onClick(View v) {
        screen.chatInput.setBackgroundColor(screen.getResources().getColor(R.color.color_six));
        // Keep this hex in step with R.color.color_six so the stored value matches the shown
        // colour.
        screen.defaultColorHex = "#EF7F28";
    }
}
