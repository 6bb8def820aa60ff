package com.lanvevan;

import android.os.CountDownTimer;

/**
 * A timer that counts down from a set time (in seconds) and auto-closes the activity
 * when the timer finishes. Also updates the timer display on the screen.
 */
class ImageCountDownTimer extends CountDownTimer {

    final ImageDisplay activity;

    // Constructor: total milliseconds and tick interval
    ImageCountDownTimer(ImageDisplay activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    // Called when the countdown reaches 0
    @Override
    public void onFinish() {
        // Either the tick count reaching 0 or the timer's own end closes the screen, whichever
        // comes first.
        activity.countDownTimer.cancel();
        activity.finish();
        activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    // Called at each countdown interval
    @Override
    public void onTick(long millisUntilFinished) {
        // The displayed seconds come from this counter, not from millisUntilFinished. It only
        // matches real seconds when the tick interval is one second.
        activity.timeoutSeconds--;

        if (activity.timeoutSeconds == 0) {
            activity.countDownTimer.cancel();
            activity.finish();
            activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        } else {
            // Pad single digit numbers with "0" (e.g., 09 instead of 9)
            if (activity.timeoutSeconds < 10) {
                // Two-digit display; e.g. 9 shows "09", 12 shows "12".
                activity.placeholder = String.format("0%d", activity.timeoutSeconds);
            } else {
                activity.placeholder = String.format("%d", activity.timeoutSeconds);
            }
        }

        // Update timer display
        activity.timerView.setText(activity.placeholder);
    }
}
