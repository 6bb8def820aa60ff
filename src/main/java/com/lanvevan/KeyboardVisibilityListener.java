package com.lanvevan;

import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

/**
 * Swaps the chat text button icon on every layout pass, depending on whether the keyboard appears
 * open.
 */
class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final ChatScreen screen;
	private final RelativeLayout rootLayout;

	KeyboardVisibilityListener(ChatScreen screen, RelativeLayout rootLayout) {
		this.screen = screen;
		this.rootLayout = rootLayout;
	}

	@Override
	public void onGlobalLayout() {

		// the soft keyboard is taken as shown when it covers over a third of the root view
		if (rootLayout.getRootView().getHeight()
				- rootLayout.getHeight() > rootLayout.getRootView()
				.getHeight() / 3) {
			// Example: a 1800 px root with a 1000 px layout leaves 800 > 600, so the keyboard
			// counts as shown.
			screen.chatTextButton
					.setImageResource(R.drawable.chate_sel_icon);
		} else {
			screen.chatTextButton
					.setImageResource(R.drawable.chate_icon_text);
		}

	}
};
