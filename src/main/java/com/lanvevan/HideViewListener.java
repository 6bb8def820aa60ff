/*
 * Hides the clock overlay on click using INVISIBLE, so it keeps its space in the layout.
 */
package com.lanvevan;

import android.view.View;

class HideViewListener implements View.OnClickListener {
    final ReadMessage readMessage;
    HideViewListener(ReadMessage readMessage) { this.readMessage = readMessage; }
    public void onClick(View view) { readMessage.clockLayout.setVisibility(View.INVISIBLE); }
}
