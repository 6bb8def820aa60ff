/*
 * On each click, starts the stored intent from the main activity and sets slide_in_right as the
 * entering and hold_top as the exiting animation.
 */
package com.lanvevan;

import android.content.Intent;
import android.view.View;

class IntentLaunchClickListener implements View.OnClickListener {
	private final Intent intent;
	final MainActivity activity;

	IntentLaunchClickListener(MainActivity activity, Intent intent) {
		this.activity = activity;
		this.intent = intent;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.slide_in_right,
				R.anim.hold_top);
	}
}
