package com.lanvevan;

import android.content.DialogInterface;

/**
 * Handles the "Yes" button on close dialog in ViewOnceWarningListener.
 * Stops the countdown timer and closes the image view screen.
 */

class ConfirmCancelListener implements DialogInterface.OnClickListener {
    final ViewOnceWarningListener parent;

    ConfirmCancelListener(ViewOnceWarningListener listener) {
        this.parent = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The timer is cancelled before finish so its onTick/onFinish do not act on a closing
        // activity.
        parent.activity.countDownTimer.cancel();
        parent.activity.finish();
        parent.activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }
}
