/*
 * Finishes the terms screen on click, then sets the slide-in and slide-out animations for the
 * transition.
 */
package com.lanvevan;

import android.view.View;

/**
 * Closes the terms screen.
 */
class TosCloseListener implements View.OnClickListener {
	final Tos activity;

	TosCloseListener(Tos activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
		activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
	}
}
