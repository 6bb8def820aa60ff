package com.lanvevan;

/**
 * selectedClockIndex becomes one more than the new wheel index (3 gives 4), and isPickingTime is
 * cleared.
 */
class DecodeImageTimeLimitListener implements com.wheel.ChangeListener { final DecodeImageActivity activity; DecodeImageTimeLimitListener(DecodeImageActivity activity) { this.activity = activity; } @Override public void onChanged(com.wheel.WheelPicker view, int oldValue, int newValue) { activity.selectedClockIndex = newValue + 1; activity.isPickingTime = false; } }
