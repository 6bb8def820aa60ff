/*
 * Hides the activity's tapCameraButton on click with GONE, which also frees the space it took in
 * the layout.
 */
package com.lanvevan;

import android.view.View;

class HideTapCameraClickListener implements View.OnClickListener {

	final My_Camere_Activity1 activity;

	HideTapCameraClickListener(My_Camere_Activity1 activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.tapCameraButton.setVisibility(android.view.View.GONE);
	}
}
