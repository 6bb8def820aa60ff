package com.lanvevan;

import android.view.View;

class ShowPanelClickListener2 implements View.OnClickListener {
    final DecodeImageActivity activity;
    ShowPanelClickListener2(DecodeImageActivity activity) { this.activity = activity; }
    @Override public void onClick(View v) {
        // Turns editing back on after ImageLoadProgressListener turns it off, then shows the clock
        // layout.
        activity.isEditable = true;
        activity.clockLayout.setVisibility(View.VISIBLE);
    }
}
