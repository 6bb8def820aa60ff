/*
 * Runs a gesture state machine in ChatScreen.touchMode across touch events. One finger sets mode
 * 1, a second finger may switch to pinch mode 2, and any lifted finger resets it to 0. While
 * pinching, each move asks ChatScreen.pointerMovement for a value and steps ChatScreen.textSize by
 * one. Finger spacing from pointerDistance is stored on the screen when the second finger lands.
 * Every event is logged through logTouchEvent before it is handled.
 */
package com.lanvevan;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

/** Two-finger pinch zooms the chat text size. */
class PinchZoomTouchListener implements View.OnTouchListener {
    final ChatScreen screen;
    PinchZoomTouchListener(ChatScreen screen) { this.screen = screen; }
    @Override public boolean onTouch(View v, MotionEvent event) {
        // The cast requires the listener to be attached to an EditText; on any other view it
        // throws ClassCastException.
        EditText inputEditText = (EditText) v;
        screen.logTouchEvent(event);
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // touchMode is the gesture mode: 0 none, 1 one finger, 2 pinch.
                screen.touchMode = 1;
                break;
            case MotionEvent.ACTION_UP:
                screen.touchMode = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (screen.touchMode == 1) {
                    inputEditText.getLeft();
                } else if (screen.touchMode == 2) {
                    float increase = screen.pointerMovement(event);
                    // Movement above 1 shrinks the text by one unit and movement below -1 grows
                    // it, so 3.2 takes a size of 18 to 17. Values from -1 to 1 leave the size
                    // unchanged.
                    if (increase > 1.0f) {
                        screen.textSize -= 1.0f;
                        inputEditText.setTextSize(screen.textSize);
                    } else if (increase < -1.0f) {
                        screen.textSize += 1.0f;
                        inputEditText.setTextSize(screen.textSize);
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                screen.fingerSpacing = screen.pointerDistance(event);
                // Spacing above 5, or exactly 0, enters pinch mode. Spacing between 0 and 5 keeps
                // the current mode.
                if (screen.fingerSpacing > 5.0f) {
                    screen.touchMode = 2;
                    break;
                } else if (screen.fingerSpacing == 0.0f) {
                    screen.touchMode = 2;
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting either finger ends the pinch, so later moves resize nothing until a
                // second finger lands again.
                screen.touchMode = 0;
                break;
        }
        // Returning true consumes every event, so the EditText's own touch handling never runs.
        return true;
    }
}
