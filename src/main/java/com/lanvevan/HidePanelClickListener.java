/*
 * Confirms the clock wheel choice, stores it and hides the clock panel.
 */
package com.lanvevan;

import android.view.View;

class HidePanelClickListener implements View.OnClickListener {
    final DecodeImageActivity activity;
    HidePanelClickListener(DecodeImageActivity activity) { this.activity = activity; }
    @Override public void onClick(View v) {
        activity.isTimeChosen = true;
        // The wheel index is zero-based, so the first item is stored as 1.
        activity.selectedClockIndex = activity.clockWheel.getCurrentItem() + 1;
        activity.clockLayout.setVisibility(View.INVISIBLE);
    }
}
