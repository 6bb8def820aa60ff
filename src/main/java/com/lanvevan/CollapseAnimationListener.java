/*
 * When ChatScreen's palette collapse animation ends, the colour palette is removed from the layout
 * and the colour button goes back to its unselected icon.
 */
package com.lanvevan;

import android.view.View;
import android.view.animation.Animation;

class CollapseAnimationListener implements Animation.AnimationListener {
    final ChatScreen screen;
    CollapseAnimationListener(ChatScreen screen) { this.screen = screen; }
    @Override public void onAnimationEnd(Animation animation) {
        // GONE rather than INVISIBLE, so the collapsed palette no longer takes up space.
        screen.colorPaletLayout.setVisibility(View.GONE);
        screen.colorButton.setBackgroundResource(R.drawable.color_plate_icon);
    }
    @Override public void onAnimationRepeat(Animation animation) { }
    @Override public void onAnimationStart(Animation animation) { }
}
