/*
 * Opens the activity for the stored intent with a slide-in-from-right transition; the same Intent
 * object is used for every click.
 */
package com.lanvevan;

import android.content.Intent;
import android.view.View;

class StartActivityClickListener implements View.OnClickListener {
	final ChatScreen screen;
	private final Intent intent;

	StartActivityClickListener(ChatScreen screen, Intent intent) {
		this.screen = screen;
		this.intent = intent;
	}

	@Override
	public void onClick(View v) {
		screen.startActivity(intent);
		// Called right after startActivity so these animations replace the default transition.
		screen.overridePendingTransition(R.anim.slide_in_right,
				R.anim.hold_top);
	}
}
