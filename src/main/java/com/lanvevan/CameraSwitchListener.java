package com.lanvevan;

import android.view.View;

class CameraSwitchListener implements View.OnClickListener {
	final My_Camere_Activity1 activity;

	CameraSwitchListener(My_Camere_Activity1 activity) {
	    this.activity = activity;
	}

	public void onClick(View view) {
		if (activity.discardButton.getVisibility() == View.VISIBLE)
			activity.captureButton.setVisibility(View.VISIBLE);
		if (My_Camere_Activity1.previewLayout.getVisibility() == View.GONE)
			My_Camere_Activity1.previewLayout.setVisibility(View.VISIBLE);
		if (AppPrefs.getFlag(activity) == 0) {
			AppPrefs.setFlag(activity, 1);
			Global.setCount(1);
			My_Camere_Activity1.previewLayout.removeAllViews();
			My_Camere_Activity1.camera = activity.openCamera(
					AppPrefs.getFlag(activity), AppPrefs.getFlashFlag(activity));
			My_Camere_Activity1.preview = new CameraPreview(activity.context,
					My_Camere_Activity1.camera);
			My_Camere_Activity1.previewLayout.addView(My_Camere_Activity1.preview);
		} else if (AppPrefs.getFlag(activity) == 1) {
			AppPrefs.setFlag(activity, 0);
			Global.setCount(0);
			My_Camere_Activity1.previewLayout.removeAllViews();
			My_Camere_Activity1.camera = activity.openCamera(
					AppPrefs.getFlag(activity), AppPrefs.getFlashFlag(activity));
			My_Camere_Activity1.preview = new CameraPreview(activity.context,
					My_Camere_Activity1.camera);
			My_Camere_Activity1.previewLayout.addView(My_Camere_Activity1.preview);
		}
	}
}
