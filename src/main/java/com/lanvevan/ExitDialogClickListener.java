/*
 * Leaves the image screen at most once per send. It consumes isSent, sets the shared
 * AppState.activeFlag, and finishes this activity and any activity held in
 * My_Camere_Activity1.activity.
 */
package com.lanvevan;

import android.content.DialogInterface;

class ExitDialogClickListener implements DialogInterface.OnClickListener {
    final DecodeImageActivity activity;
    ExitDialogClickListener(DecodeImageActivity activity) { this.activity = activity; }
    @Override public void onClick(DialogInterface dialog, int which) {
        if (activity.isSent) {
            activity.isSent = false;
            AppState.activeFlag = true;
            activity.finish();
            // The static reference can be null, so it is checked before finish is called on it.
            if (My_Camere_Activity1.activity != null) { My_Camere_Activity1.activity.finish(); }
            activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        }
    }
}
