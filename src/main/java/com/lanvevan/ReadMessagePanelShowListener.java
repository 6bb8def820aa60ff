/*
 * When the show animation finishes, the colour palette becomes visible and the colour button
 * switches to its selected icon.
 */
package com.lanvevan;

import android.view.View;
import android.view.animation.Animation;

class ReadMessagePanelShowListener implements Animation.AnimationListener {
	final ReadMessage readMessage;
	ReadMessagePanelShowListener(ReadMessage readMessage) {
		this.readMessage = readMessage;
	}

	public void onAnimationEnd(Animation paramAnimation) {  
		readMessage.colorPaletteLayout.setVisibility(View.VISIBLE);
		readMessage.colorPickButton.setBackgroundResource(R.drawable.color_plate_icon_sele);
	}
	public void onAnimationRepeat(Animation paramAnimation) {  
	}
	public void onAnimationStart(Animation paramAnimation) {  
	}
}
