package com.lanvevan;

import android.content.DialogInterface;

/**
 * Handles the OK button on first merge-failure dialog in SendButtonListener.
 * If the message was sent, finishes both send and camera activities.
 */
class FirstErrorDialogListener implements DialogInterface.OnClickListener {
    final SendButtonListener parent;

    FirstErrorDialogListener(SendButtonListener listener) {
        this.parent = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only acts when a send has succeeded. The flag is cleared before anything else, so the
        // screens are closed once.
        if (parent.activity.isSent) {
            parent.activity.isSent = false;
            AppState.activeFlag = true;

            parent.activity.finish();
            // The camera screen is held in a static field that may be null if that screen is
            // already gone.
            if (My_Camere_Activity1.activity != null) {
                My_Camere_Activity1.activity.finish();
            }
            // Called right after finish() so this transition replaces the default exit animation.
            parent.activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        }
    }
}
