package com.lanvevan;

import android.view.View;

class ShowClockPanelClickListener implements View.OnClickListener {
    final DecodeImageActivity activity;
    ShowClockPanelClickListener(DecodeImageActivity activity) { this.activity = activity; }
    @Override public void onClick(View v) {
        // Marks the time as being picked until DecodeImageTimeLimitListener clears it, then shows the
        // clock layout.
        activity.isPickingTime = true;
        activity.clockLayout.setVisibility(View.VISIBLE);
    }
}
