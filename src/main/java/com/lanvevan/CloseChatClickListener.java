/*
 * Closes the chat screen on click and slides it out.
 */
package com.lanvevan;

import android.view.View;

class CloseChatClickListener implements View.OnClickListener {
	final ChatScreen screen;

	CloseChatClickListener(ChatScreen screen) {
		this.screen = screen;
	}

	@Override
	public void onClick(View v) {
		screen.finish();
		// Called right after finish so these animations replace the default exit transition.
		screen.overridePendingTransition(R.anim.slide_out, R.anim.slide_in);
	}

}
