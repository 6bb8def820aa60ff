package com.lanvevan;

import android.view.View;

/** Tenth palette swatch: colours the chat input and remembers the chosen hex colour. */
class ColorTenClickListener implements View.OnClickListener {
    final ChatScreen screen;
    ColorTenClickListener(ChatScreen screen) { this.screen = screen; }
    @Override public void onClick(View v) {
        screen.chatInput.setBackgroundColor(screen.getResources().getColor(R.color.color_ten));
        // Keep this hex in step with R.color.color_ten so the stored value matches the shown
        // colour.
        screen.defaultColorHex = "#EB3A25";
    }
}
