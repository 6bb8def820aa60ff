/*
 * Starts an activity for the source chosen in the photo-source dialog. Position 0 opens the
 * gallery picker with request code 2. Any other position opens the camera with request code 1,
 * with the shared media Uri passed as EXTRA_OUTPUT.
 */
package com.lanvevan;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;
import android.util.Log;

class PhotoSourceDialogListener implements DialogInterface.OnClickListener {

	final PhotoSourceClickListener listener;

	PhotoSourceDialogListener(PhotoSourceClickListener listener) {

		this.listener = listener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		Log.i("which",""+which);
		Intent intent;
		if (which == 0) {
			intent = new Intent(
					Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			// request code 2: image picked from the gallery
			listener.activity.startActivityForResult(intent, 2);
		} else {

			// With no media Uri there is no EXTRA_OUTPUT target, so the choice is only logged and
			// nothing is started.
			if (Global.getMediaUri() != null) {

				intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				intent.putExtra(MediaStore.EXTRA_OUTPUT, Global.getMediaUri());
				// request code 1: photo taken with the camera
				listener.activity.startActivityForResult(intent, 1);

			}else
				Log.i("Global.getImageUri is", "null");
		}

	}

}
