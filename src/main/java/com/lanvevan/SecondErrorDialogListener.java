package com.lanvevan;

import android.content.DialogInterface;

/**
 * Handles the OK button on second merge-failure dialog in SendButtonListener.
 * If the message was sent, finishes both send and camera activities.
 */
class SecondErrorDialogListener implements DialogInterface.OnClickListener {
    final SendButtonListener parent;

    SecondErrorDialogListener(SendButtonListener listener) {
        this.parent = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Same rule as the first merge-failure dialog: nothing happens unless isSent is set. It is
        // cleared first so the close runs once.
        if (parent.activity.isSent) {
            parent.activity.isSent = false;
            AppState.activeFlag = true;

            parent.activity.finish();
            if (My_Camere_Activity1.activity != null) {
                // Finishes the camera screen too, so it is not left behind this one on the back
                // stack.
                My_Camere_Activity1.activity.finish();
            }
            parent.activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        }
    }
}
