package com.lanvevan;

import android.view.View;

/** Third palette swatch: colours the chat input and remembers the chosen hex colour. */
class ColorThreeClickListener implements View.OnClickListener {
    final ChatScreen screen;
    ColorThreeClickListener(ChatScreen screen) { this.screen = screen; }
    @Override public void onClick(View v) {
        screen.chatInput.setBackgroundColor(screen.getResources().getColor(R.color.color_three));
        // Keep this hex in step with R.color.color_three so the stored value matches the shown
        // colour.
        screen.defaultColorHex = "#B83A9A";
    }
}
