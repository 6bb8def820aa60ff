package com.lanvevan;

import android.view.View;

/** First palette swatch: colours the chat input and remembers the chosen hex colour. */
class ColorOneClickListener implements View.OnClickListener {
    final ChatScreen screen;
    ColorOneClickListener(ChatScreen screen) { this.screen = screen; }
    @Override public void onClick(View v) {
        screen.chatInput.setBackgroundColor(screen.getResources().getColor(R.color.color_one));
        // Keep this hex in step with R.color.color_one so the stored value matches the shown
        // colour.
        screen.defaultColorHex = "#4499FB";
    }
}
