/*
 * When the drawer slide-down animation ends, removes ChatScreen's main drawer from the layout and
 * toggles the soft keyboard for the chat input. The chat button icon is set to match the keyboard
 * state. The animation start is only logged.
 */
package com.lanvevan;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;

class SlideDownAnimationListener implements Animation.AnimationListener {
    final ChatScreen screen;
    SlideDownAnimationListener(ChatScreen screen) { this.screen = screen; }
    @Override public void onAnimationEnd(Animation animation) {
        screen.mainDrawerLayout.setVisibility(View.GONE);
        InputMethodManager inputMethodManager = (InputMethodManager) screen.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The hide call's boolean result picks the branch. False is taken as no keyboard open, so
        // the keyboard is shown and the button gets the selected icon. True leaves the keyboard
        // hidden and restores the plain text icon.
        boolean isOpen = inputMethodManager.hideSoftInputFromWindow(screen.chatInput.getApplicationWindowToken(), 0);
        if (!isOpen) {
            inputMethodManager.showSoftInput(screen.chatInput, 0);
            screen.chatTextButton.setImageResource(R.drawable.chate_sel_icon);
        } else {
            screen.chatTextButton.setImageResource(R.drawable.chate_icon_text);
        }
    }
    @Override public void onAnimationRepeat(Animation animation) { }
    @Override public void onAnimationStart(Animation animation) {
        Log.i("Slide down animation", "started");
    }
}
