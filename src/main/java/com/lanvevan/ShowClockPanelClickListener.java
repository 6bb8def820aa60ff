package com.lanvevan;

import android.view.View;

class ShowClockPanelClickListener implements View.OnClickListener {
    final DecodeImageActivity activity;
    ShowClockPanelClickListener(DecodeImageActivity activity) { this.activity = activity; }
    @Override public void onClick(View v) {
        // Turns editing back on after DecodeImageTimeLimitListener turns it off, then shows the clock
        // layout.
        activity.isEditable = true;
        activity.clockLayout.setVisibility(View.VISIBLE);
    }
}
