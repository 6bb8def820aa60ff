/*
 * Shows the main drawer panel with a slide-up animation.
 */
package com.lanvevan;

import android.view.View;

class ShowPanelClickListener implements View.OnClickListener {
	final ChatScreen screen;

	ShowPanelClickListener(ChatScreen screen) {
		this.screen = screen;
	}

	@Override
	public void onClick(View v) {
		// Set visible first, so the started animation is drawn.
		screen.mainDrawerLayout
				.setVisibility(View.VISIBLE);
		screen.mainDrawerLayout
				.startAnimation(screen.slideUpFirst);

	}
}
