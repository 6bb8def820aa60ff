/*
 * Turns a touch on the hue strip into a hue. The vertical position is clamped to the panel's
 * measured height and mapped from 360 down toward 0, with 360 folded to 0. The hue is handed to
 * setHue, and the resulting color becomes selectedColor.
 */
package com.lanvevan;

import android.view.MotionEvent;
import android.view.View;

class HuePanelTouchListener implements View.OnTouchListener {
    final DecodeImageActivity activity;
    HuePanelTouchListener(DecodeImageActivity activity) { this.activity = activity; }
    @Override public boolean onTouch(View v, MotionEvent event) {
        boolean handle = false;
        if (((event.getAction() == MotionEvent.ACTION_MOVE) || (event.getAction() == MotionEvent.ACTION_DOWN)) || (event.getAction() == MotionEvent.ACTION_UP)) {
            float y = event.getY();
            if (y < 0) { y = 0; }
            if (y > activity.colorPanelView.getMeasuredHeight()) { y = activity.colorPanelView.getMeasuredHeight() - 0.001f; }
            // With a height of 300 and y of 150, hue = 360 - 150 * 1.2 = 180.
            float hue = 360F - y * (360F / activity.colorPanelView.getMeasuredHeight());
            if (hue == 360F) { hue = 0; }
            activity.setHue(hue);
            activity.selectedColor = activity.currentColor();
            handle = true;
        }
        return handle;
    }
}
