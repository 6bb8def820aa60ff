/*
 * Closes the Myfriend screen when the view is clicked, playing the slide_in and slide_out
 * animations as it leaves.
 */
package com.lanvevan;

import android.view.View;

class MyfriendExitListener implements View.OnClickListener {
	final Myfriend myfriend;

	MyfriendExitListener(Myfriend myfriend) {
		this.myfriend = myfriend;
	}

	public void onClick(View view) {
		myfriend.finish();
		myfriend.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
	}
}
