package com.lanvevan;

import android.view.View;

/** Seventh palette swatch: colours the chat input and remembers the chosen hex colour. */
class ColorSevenClickListener implements View.OnClickListener {
    final ChatScreen screen;
    ColorSevenClickListener(ChatScreen screen) { this.screen = screen; }
    @Override public void onClick(View v) {
        screen.chatInput.setBackgroundColor(screen.getResources().getColor(R.color.color_seven));
        // Keep this hex in step with R.color.color_seven so the stored value matches the shown
        // colour.
        screen.defaultColorHex = "#5DCE99";
    }
}
