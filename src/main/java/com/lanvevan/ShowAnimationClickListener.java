/*
 * On click, starts ChatScreen's slideDownFirst animation on mainDrawerLayout.
 */
package com.lanvevan;

import android.view.View;

class ShowAnimationClickListener implements View.OnClickListener {
    final ChatScreen screen;
    ShowAnimationClickListener(ChatScreen screen) { this.screen = screen; }
    @Override public void onClick(View v) {
        screen.mainDrawerLayout.startAnimation(screen.slideDownFirst);
    }
}
