package com.lanvevan;

import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

/**
 * Handles pinch gestures on the chat input, shrinking or enlarging its text
 * size as the fingers move.
 */
class ReadMessagePinchZoomListener implements View.OnTouchListener {
	final ReadMessage readMessage;
	
	ReadMessagePinchZoomListener(ReadMessage readMessage) {
		this.readMessage = readMessage;
	}
	
	public boolean onTouch(View vw, MotionEvent event) {
		EditText lText = (EditText) vw;
		if (readMessage.chatEditText.requestFocus()) {
			readMessage.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
		}
		readMessage.logTouchEvent(event);
		// touchMode is the gesture state: 1 after the first finger goes down, 2 once a
		// second finger lands, 0 when any finger lifts.
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			readMessage.touchMode = 1;
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP:
			readMessage.touchMode = 0;
			break;
		case MotionEvent.ACTION_MOVE:
			if (readMessage.touchMode != 1 && readMessage.touchMode == 2) {
				float scale = readMessage.getFingerDelta(event);
				// A delta beyond 1 in either direction changes the size by one step. A delta
				// within ±1 leaves it unchanged.
				if (scale > 1f) {
					readMessage.baseFontSize = readMessage.baseFontSize - 1;
					lText.setTextSize(readMessage.baseFontSize);
				} else if (scale < -1f) {
					readMessage.baseFontSize = readMessage.baseFontSize + 1;
					lText.setTextSize(readMessage.baseFontSize);
				}
			}
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			readMessage.fingerSpacing = readMessage.getFingerSpacing(event);
			// Zoom state is entered when spacing is above 5 or exactly 0. Spacing between 0 and 5
			// leaves the state as it was.
			if (readMessage.fingerSpacing > 5f) {
				readMessage.touchMode = 2;
			} else if (readMessage.fingerSpacing == 0) {
				readMessage.touchMode = 2;
			}
			break;
		default:
			break;
		}
		// Always consumes the event, so the EditText's own touch handling never runs.
		return true;
	}
}
