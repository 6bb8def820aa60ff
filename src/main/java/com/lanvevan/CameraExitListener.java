/*
 * Leaves the camera screen on click: it shows the capture button again, empties the preview layout
 * and finishes with a slide animation.
 */
package com.lanvevan;

import android.view.View;

class CameraExitListener implements View.OnClickListener {
	final My_Camere_Activity1 activity;

	CameraExitListener(My_Camere_Activity1 activity) {
	    this.activity = activity;
	}

	public void onClick(View view) {
		activity.captureButton.setVisibility(View.VISIBLE);
		// previewLayout is a static field, so emptying it here keeps old preview views from
		// carrying over into the next use.
		My_Camere_Activity1.previewLayout.removeAllViews();
		activity.finish();
		
		activity.overridePendingTransition(R.anim.enter_from_right,
                R.anim.exit_in_left);
	}
}
