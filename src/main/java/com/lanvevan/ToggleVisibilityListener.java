/*
 * Toggles the color palette on click: a visible palette plays paletteSlideDownAnim, otherwise the
 * panel is made visible and plays panelShowAnim.
 */
package com.lanvevan;

import android.view.View;

class ToggleVisibilityListener implements View.OnClickListener {
    final ReadMessage readMessage;
    ToggleVisibilityListener(ReadMessage readMessage) { this.readMessage = readMessage; }
    public void onClick(View view) {
        if (readMessage.colorPaletteLayout.getVisibility() == View.VISIBLE)
            readMessage.colorPaletteLayout.startAnimation(readMessage.paletteSlideDownAnim);
        else {
            readMessage.colorPaletteLayout.setVisibility(View.VISIBLE);
            readMessage.colorPaletteLayout.startAnimation(readMessage.panelShowAnim);
        }
    }
}
