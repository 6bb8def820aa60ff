/*
 * Starts the intent given at construction from the Addfriend screen on each click. The new screen
 * slides in from the right and Addfriend stays open beneath it.
 */
package com.lanvevan;

import android.content.Intent;
import android.view.View;

class AddfriendLaunchListener implements View.OnClickListener {
	final Addfriend addfriend;
	private final Intent intent;

	AddfriendLaunchListener(Addfriend addfriend, Intent intent) {
		this.addfriend = addfriend;
		this.intent = intent;
	}

	public void onClick(View view) {
		addfriend.startActivity(intent);
		addfriend.overridePendingTransition(R.anim.slide_in_right, R.anim.hold_top);
	}
}
