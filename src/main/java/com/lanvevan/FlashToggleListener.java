/*
 * Flips the activity's flashOn flag on each click. The button shows the off image when the flag
 * was on and the on image when it was off, and the new value is copied to SharedData.flashEnabled.
 */
package com.lanvevan;

import android.view.View;

class FlashToggleListener implements View.OnClickListener {
	final My_Camere_Activity1 activity;

	FlashToggleListener(My_Camere_Activity1 activity) {
	    this.activity = activity;
	}

	public void onClick(View view) {
		if (activity.flashOn)
			My_Camere_Activity1.flashButton
					.setBackgroundResource(R.drawable.off);
		else
			My_Camere_Activity1.flashButton
					.setBackgroundResource(R.drawable.on);
		activity.flashOn = (!activity.flashOn);
		SharedData.flashEnabled = activity.flashOn;
	}
}
