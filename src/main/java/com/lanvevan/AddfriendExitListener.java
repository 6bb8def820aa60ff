/*
 * Closes the Addfriend screen when the view is clicked, playing the slide_in and slide_out
 * animations as it leaves.
 */
package com.lanvevan;

import android.view.View;

class AddfriendExitListener implements View.OnClickListener {
	final Addfriend addfriend;

	AddfriendExitListener(Addfriend addfriend) {
		this.addfriend = addfriend;
	}

	public void onClick(View view) {
		addfriend.finish();
		addfriend.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
	}
}
