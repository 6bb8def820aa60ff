/*
 * Starts the Intent given at construction on each click and then applies the slide pair; the same
 * Intent object is reused every time.
 */
package com.lanvevan;

import android.content.Intent;
import android.view.View;

class StartIntentListener implements View.OnClickListener {
    final ReadMessage readMessage;
    private final Intent intent;

    StartIntentListener(ReadMessage readMessage, Intent intent) {
        this.readMessage = readMessage;
        this.intent = intent;
    }

    public void onClick(View view) {
        readMessage.startActivity(intent);
        readMessage.overridePendingTransition(R.anim.slide_out, R.anim.slide_in);
    }
}
