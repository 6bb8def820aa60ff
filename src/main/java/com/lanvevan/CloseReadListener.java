/*
 * On click only sets the slide transition for ReadMessage's next activity change; it neither
 * finishes nor starts an activity.
 */
package com.lanvevan;

import android.view.View;

class CloseReadListener implements View.OnClickListener {
    final ReadMessage readMessage;
    CloseReadListener(ReadMessage readMessage) { this.readMessage = readMessage; }
    public void onClick(View view) { readMessage.overridePendingTransition(R.anim.slide_out, R.anim.slide_in); }
}
