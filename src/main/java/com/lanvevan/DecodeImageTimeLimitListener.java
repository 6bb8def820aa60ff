package com.lanvevan;

/**
 * drawMode becomes one more than total (3 gives 4), and editing is switched off.
 */
class DecodeImageTimeLimitListener implements com.wheel.ChangeListener { final DecodeImageActivity activity; DecodeImageTimeLimitListener(DecodeImageActivity activity) { this.activity = activity; } @Override public void onChanged(com.wheel.WheelPicker view, int current, int total) { activity.drawMode = total + 1; activity.isEditable = false; } }
