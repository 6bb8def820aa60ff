/*
 * When ChatScreen's palette expand animation ends, the colour palette is shown and the colour
 * button switches to its selected icon, the reverse of CollapseAnimationListener.
 */
package com.lanvevan;

import android.view.View;
import android.view.animation.Animation;

class ExpandAnimationListener implements Animation.AnimationListener {
    final ChatScreen screen;
    ExpandAnimationListener(ChatScreen screen) { this.screen = screen; }
    @Override public void onAnimationEnd(Animation animation) {
        screen.colorPaletLayout.setVisibility(View.VISIBLE);
        screen.colorButton.setBackgroundResource(R.drawable.color_plate_icon_sele);
    }
    @Override public void onAnimationRepeat(Animation animation) { }
    @Override public void onAnimationStart(Animation animation) { }
}
