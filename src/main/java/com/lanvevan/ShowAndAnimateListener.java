/*
 * Makes the main drawer layout visible and plays slideUpAnim on it; visibility is set first so the
 * animation has a visible view to draw.
 */
package com.lanvevan;

import android.view.View;

class ShowAndAnimateListener implements View.OnClickListener {
    final ReadMessage readMessage;
    ShowAndAnimateListener(ReadMessage readMessage) { this.readMessage = readMessage; }

    public void onClick(View view) {
        readMessage.mainDrawerLayout.setVisibility(View.VISIBLE);
        readMessage.mainDrawerLayout.startAnimation(readMessage.slideUpAnim);
    }
}
