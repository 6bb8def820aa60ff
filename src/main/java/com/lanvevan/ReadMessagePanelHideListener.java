/*
 * When the hide animation finishes, the colour palette is removed from layout (GONE) and the
 * colour button returns to its unselected icon.
 */
package com.lanvevan;

import android.view.View;
import android.view.animation.Animation;

class ReadMessagePanelHideListener implements Animation.AnimationListener {
	final ReadMessage readMessage;
	ReadMessagePanelHideListener(ReadMessage readMessage) {
		this.readMessage = readMessage;
	}

	public void onAnimationEnd(Animation paramAnimation) {  
		readMessage.colorPaletteLayout.setVisibility(View.GONE);
		readMessage.colorPickButton.setBackgroundResource(R.drawable.color_plate_icon);
	}
	public void onAnimationRepeat(Animation paramAnimation) {  
	}
	public void onAnimationStart(Animation paramAnimation) {  
	}
}
