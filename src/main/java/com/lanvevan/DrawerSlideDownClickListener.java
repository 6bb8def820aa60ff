/*
 * Plays ReadMessage's slideDownAnim on its mainDrawerLayout when clicked; both fields must be set
 * before any click.
 */
package com.lanvevan;

import android.view.View;

class DrawerSlideDownClickListener implements View.OnClickListener {
    final ReadMessage readMessage;
    DrawerSlideDownClickListener(ReadMessage readMessage) { this.readMessage = readMessage; }
    public void onClick(View view) { readMessage.mainDrawerLayout.startAnimation(readMessage.slideDownAnim); }
}
