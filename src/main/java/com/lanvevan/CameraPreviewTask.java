/*
 * Runs when ImageProcessTask finishes: it casts the result to a Bitmap and makes the static camera
 * preview layout visible if it was gone.
 */
package com.lanvevan;

import android.graphics.Bitmap;
import android.view.View;

class CameraPreviewTask extends ImageProcessTask {
	final My_Camere_Activity1 activity;

	CameraPreviewTask(My_Camere_Activity1 activity) {
	    this.activity = activity;
	}

	protected void showPreview(Bitmap bitmap) {
		// Only GONE is switched to VISIBLE; an INVISIBLE layout is left unchanged.
		if (My_Camere_Activity1.previewLayout.getVisibility() == View.GONE)
			My_Camere_Activity1.previewLayout.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onPostExecute(Object result) {
		// The result must be a Bitmap or null, or this cast throws ClassCastException.
		Bitmap bitmap = (Bitmap) result;
		showPreview(bitmap);
	}
}
