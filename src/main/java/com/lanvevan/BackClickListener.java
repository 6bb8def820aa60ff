/*
 * Closes the DecodeImageActivity on click, then sets its transition right after finish so the exit
 * slides in from the left.
 */
package com.lanvevan;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final DecodeImageActivity activity;
    BackClickListener(DecodeImageActivity activity) { this.activity = activity; }
    @Override public void onClick(View v) { activity.finish(); activity.overridePendingTransition(R.anim.enter_from_left, R.anim.exit_in_right); }
}
