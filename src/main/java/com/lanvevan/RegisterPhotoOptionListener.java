/*
 * Handles the photo source dialog: the first list item opens the gallery and any other opens the
 * camera.
 */
package com.lanvevan;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;
import android.util.Log;

/**
 * Starts the gallery picker or the camera, depending on the option chosen.
 */
class RegisterPhotoOptionListener implements DialogInterface.OnClickListener {
	final RegisterPhotoPickerListener picker;

	RegisterPhotoOptionListener(RegisterPhotoPickerListener cl) {
		this.picker = cl;
	}

	public void onClick(final DialogInterface diag, final int which) {
		Log.i("which", "" + which);
		// which is the index of the chosen item: 0 sends a gallery pick with request code 2, and
		// otherwise a camera capture is started with code 1.
		if (which == 0) {
			Intent mediaChoose = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			picker.register.startActivityForResult(mediaChoose, 2);
		} else {
			// The camera writes to Global.getMediaUri(); when that returns null, no camera is
			// started.
			if (Global.getMediaUri() != null) {
				Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Global.getMediaUri());
				picker.register.startActivityForResult(cameraIntent, 1);
			}
		}
	}
}
