/*
 * On a shutter tap, pins the screen to its current orientation and plays the shutter sound if it
 * loads. It then shows a progress dialog, disables the capture controls, sets the torch from
 * flashOn and asks the camera for a picture delivered to activity.pictureCallback.
 */
package com.lanvevan;

import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.view.View;

class ShutterClickListener implements View.OnClickListener {
	final My_Camere_Activity1 activity;

	ShutterClickListener(My_Camere_Activity1 activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		try {
			activity.config = activity.getResources().getConfiguration();
			// Only portrait is pinned to portrait; every other orientation value, undefined
			// included, is pinned to landscape.
			if (activity.config.orientation == Configuration.ORIENTATION_PORTRAIT) {
				activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			} else {
				activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			}
			// create returns null if the sound can't be loaded; the picture is then taken without it.
			activity.player = MediaPlayer.create(activity, R.raw.camerashutter);
			if (activity.player != null) {
				activity.player.setOnCompletionListener(new ReleasePlayerListener(this));
				activity.player.start();
			}
			// The last two arguments make the dialog indeterminate and not cancelable, so it stays
			// until code dismisses it.
			activity.progressDialog = ProgressDialog.show(activity, null, activity.getResources().getString(R.string.english_Preview_loading), true, false);
			activity.root.setEnabled(false);
			activity.discardButton.setEnabled(false);
			activity.captureButton.setEnabled(false);
			My_Camere_Activity1.flashButton.setEnabled(false);
			My_Camere_Activity1.faceButton.setEnabled(false);
			// The torch follows flashOn for this shot, and the controls stay disabled until code
			// enables them again, as the catch below does.
			activity.helper.setTorch(activity.flashOn);
			My_Camere_Activity1.camera.takePicture(null, null, activity.pictureCallback);

		} catch (Exception e) {
			// No picture is coming: the dialog closes and the controls work again.
			e.printStackTrace();
			if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
				activity.progressDialog.dismiss();
			}
			activity.root.setEnabled(true);
			activity.discardButton.setEnabled(true);
			activity.captureButton.setEnabled(true);
			My_Camere_Activity1.flashButton.setEnabled(true);
			My_Camere_Activity1.faceButton.setEnabled(true);
		}
	}
}
