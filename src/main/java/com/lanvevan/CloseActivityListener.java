/*
 * Closes the ReadMessage screen on click, then sets the slide pair; overridePendingTransition must
 * follow finish to affect that exit.
 */
package com.lanvevan;

import android.view.View;

class CloseActivityListener implements View.OnClickListener {
    final ReadMessage readMessage;
    CloseActivityListener(ReadMessage readMessage) { this.readMessage = readMessage; }
    public void onClick(View view) {
        readMessage.finish();
        readMessage.overridePendingTransition(R.anim.slide_out, R.anim.slide_in);
    }
}
