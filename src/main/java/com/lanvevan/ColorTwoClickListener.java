package com.lanvevan;

import android.view.View;

/** Second palette swatch: colours the chat input and remembers the chosen hex colour. */
class ColorTwoClickListener implements View.OnClickListener {
    final ChatScreen screen;
    ColorTwoClickListener(ChatScreen screen) { this.screen = screen; }
    @Override public void onClick(View v) {
        screen.chatInput.setBackgroundColor(screen.getResources().getColor(R.color.color_two));
        // Keep this hex in step with R.color.color_two so the stored value matches the shown
        // colour.
        screen.defaultColorHex = "#EB3A21";
    }
}
