/*
 * Slides the colour palette panel down when it is visible, or shows it and slides it up when it is
 * not.
 */
package com.lanvevan;

import android.view.View;

class PanelToggleClickListener implements View.OnClickListener {
	final ChatScreen screen;

	PanelToggleClickListener(ChatScreen screen) {
		this.screen = screen;
	}

	@Override
	public void onClick(View v) {

		if (screen.colorPaletLayout.getVisibility() == View.VISIBLE) {

			// The panel is not set GONE here; only the slide-down animation starts.
			screen.colorPaletLayout
					.startAnimation(screen.slideDownSecond);

		} else {
			// Made visible before the slide-up starts, so the animation is drawn.
			screen.colorPaletLayout.setVisibility(View.VISIBLE);
			screen.colorPaletLayout
					.startAnimation(screen.slideUpSecond);

		}
	}
	
}
