/*
 * Switches the camera between back and front on each click. It reads the saved facing from
 * AppPrefs and stores the opposite facing in both AppPrefs and Global. It then rebuilds the
 * preview: previewLayout is emptied, a camera is opened with the new facing and the saved flash
 * flag, and a new CameraPreview around that camera is added. Before that, the capture controls and
 * the preview area are made visible again.
 */
package com.lanvevan;

import android.hardware.Camera;
import android.view.View;

class CameraSwitchListener implements View.OnClickListener {
	final My_Camere_Activity1 activity;

	CameraSwitchListener(My_Camere_Activity1 activity) {
	    this.activity = activity;
	}

	public void onClick(View view) {
		// Only the capture button is shown again; discardButton keeps its current visibility.
		if (activity.discardButton.getVisibility() == View.VISIBLE)
			activity.captureButton.setVisibility(View.VISIBLE);
		if (My_Camere_Activity1.previewLayout.getVisibility() == View.GONE)
			My_Camere_Activity1.previewLayout.setVisibility(View.VISIBLE);
		// A saved facing that is neither back nor front matches neither branch, so no camera is
		// reopened.
		if (AppPrefs.getCameraFacing(activity) == Camera.CameraInfo.CAMERA_FACING_BACK) {
			AppPrefs.setCameraFacing(activity, Camera.CameraInfo.CAMERA_FACING_FRONT);
			Global.setCameraFacing(Camera.CameraInfo.CAMERA_FACING_FRONT);
			My_Camere_Activity1.previewLayout.removeAllViews();
			// openCamera is passed the facing read back from AppPrefs, so the setCameraFacing call
			// above must run first.
			My_Camere_Activity1.camera = activity.openCamera(
					AppPrefs.getCameraFacing(activity), AppPrefs.getFlashFlag(activity));
			My_Camere_Activity1.preview = new CameraPreview(activity.context,
					My_Camere_Activity1.camera);
			My_Camere_Activity1.previewLayout.addView(My_Camere_Activity1.preview);
		} else if (AppPrefs.getCameraFacing(activity) == Camera.CameraInfo.CAMERA_FACING_FRONT) {
			AppPrefs.setCameraFacing(activity, Camera.CameraInfo.CAMERA_FACING_BACK);
			Global.setCameraFacing(Camera.CameraInfo.CAMERA_FACING_BACK);
			My_Camere_Activity1.previewLayout.removeAllViews();
			My_Camere_Activity1.camera = activity.openCamera(
					AppPrefs.getCameraFacing(activity), AppPrefs.getFlashFlag(activity));
			My_Camere_Activity1.preview = new CameraPreview(activity.context,
					My_Camere_Activity1.camera);
			My_Camere_Activity1.previewLayout.addView(My_Camere_Activity1.preview);
		}
	}
}
