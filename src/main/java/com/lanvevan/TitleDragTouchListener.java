/*
 * Drags the title input up and down with the finger while the activity is not drawing.
 */
package com.lanvevan;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

class TitleDragTouchListener implements View.OnTouchListener {
    final DecodeImageActivity activity;
    TitleDragTouchListener(DecodeImageActivity activity) { this.activity = activity; }
    /**
     * Both down and move set the top margin of the shared inputLayoutParams to the touch's y,
     * measured inside the touched view. The params are set on titleInput again each time so its
     * layout updates. Returning false leaves the event to the view's own handling.
     */
    @Override public boolean onTouch(View v, MotionEvent event) {
        if (!activity.isDrawing) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    activity.inputLayoutParams.topMargin = (int) event.getY();
                    Log.i("Y position is ", "" + event.getY());
                    activity.titleInput.setLayoutParams(activity.inputLayoutParams);
                    break;
                case MotionEvent.ACTION_MOVE:
                    activity.inputLayoutParams.topMargin = (int) event.getY();
                    activity.titleInput.setLayoutParams(activity.inputLayoutParams);
                    break;
            }
        }
        return false;
    }
}
