/*
 * Shows the clock overlay on click and sets isPickingTime, which TimeSelectedListener clears once
 * the wheel value changes.
 */
package com.lanvevan;

import android.view.View;

class ShowOverlayListener implements View.OnClickListener {
    final ReadMessage readMessage;
    ShowOverlayListener(ReadMessage readMessage) { this.readMessage = readMessage; }
    public void onClick(View view) {
        readMessage.isPickingTime = true;
        readMessage.clockLayout.setVisibility(View.VISIBLE);
    }
}
