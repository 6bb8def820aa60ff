package com.lanvevan;

import android.view.View;

/** Twelfth palette swatch: colours the chat input and remembers the chosen hex colour. */
class ColorTwelveClickListener implements View.OnClickListener {
    final ChatScreen screen;
    ColorTwelveClickListener(ChatScreen screen) { this.screen = screen; }
    @Override public void onClick(View v) {
        screen.chatInput.setBackgroundColor(screen.getResources().getColor(R.color.color_twelv));
        // Keep this hex in step with R.color.color_twelv so the stored value matches the shown
        // colour.
        screen.defaultColorHex = "#000000";
    }
}
