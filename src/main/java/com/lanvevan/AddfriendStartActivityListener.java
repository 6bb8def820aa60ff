/*
 * Opens the given intent from the Addfriend screen on click, then sets slide_in_right and hold_top
 * as the transition, which must follow startActivity to apply.
 */
package com.lanvevan;

import android.content.Intent;
import android.view.View;

class AddfriendStartActivityListener implements View.OnClickListener {
    final Addfriend activity;
    private final Intent intent;

    AddfriendStartActivityListener(Addfriend addfriend, Intent intent) {
        this.activity = addfriend;
        this.intent = intent;
    }

    @Override
    public void onClick(View view) {
        this.activity.startActivity(this.intent);
        this.activity.overridePendingTransition(R.anim.slide_in_right, R.anim.hold_top);
    }

}
