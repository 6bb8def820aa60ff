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
		if (AppPrefs.getCameraFacing(activity) == 0) {
			AppPrefs.setCameraFacing(activity, 1);
			Global.setCameraFacing(1);
			My_Camere_Activity1.previewLayout.removeAllViews();
			My_Camere_Activity1.camera = activity.openCamera(
					AppPrefs.getCameraFacing(activity), AppPrefs.getFlashFlag(activity));
			My_Camere_Activity1.preview = new CameraPreview(activity.context,
					My_Camere_Activity1.camera);
			My_Camere_Activity1.previewLayout.addView(My_Camere_Activity1.preview);
		} else if (AppPrefs.getCameraFacing(activity) == 1) {
			AppPrefs.setCameraFacing(activity, 0);
			Global.setCameraFacing(0);
			My_Camere_Activity1.previewLayout.removeAllViews();
			My_Camere_Activity1.camera = activity.openCamera(
					AppPrefs.getCameraFacing(activity), AppPrefs.getFlashFlag(activity));
			My_Camere_Activity1.preview = new CameraPreview(activity.context,
					My_Camere_Activity1.camera);
			My_Camere_Activity1.previewLayout.addView(My_Camere_Activity1.preview);
		}
	}
}
