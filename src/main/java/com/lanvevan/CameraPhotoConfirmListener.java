/*
 * Handles the confirm button of the dialog shown after a camera shot. It turns the shared media
 * Uri into a file path, shows the loaded bitmap as the profile image and fills the shared request
 * parameters for an updatePicture call. It then starts a new ProfilePictureUploadTask, which reads
 * those parameters and that path.
 */
package com.lanvevan;

import android.content.DialogInterface;
import android.graphics.Bitmap;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

class CameraPhotoConfirmListener implements DialogInterface.OnClickListener {

	final SettingNew activity;

	CameraPhotoConfirmListener(SettingNew activity) {

		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		// The path is stored in the static SettingNew.picturePath because ProfilePictureUploadTask
		// reads it from there rather than taking it as an argument.
		SettingNew.picturePath = activity.getRealPathFromUri(Global.getMediaUri());

		Bitmap correctBmp = BitmapLoader.loadBitmap(SettingNew.picturePath);

		activity.profileImage.setImageBitmap(correctBmp);

		// A fresh list replaces whatever an earlier request left in AppState.requestParams, and
		// the upload task later appends its key to this same list.
		AppState.requestParams = new ArrayList<NameValuePair>();
		AppState.requestParams.add(new BasicNameValuePair("moduleName",
				"updatePicture"));

		AppState.requestParams.add(new BasicNameValuePair("userName",
				AppState.userName));

		AppState.requestParams.add(new BasicNameValuePair("userEmail",
				AppState.userEmail));

		AppState.requestParams.add(new BasicNameValuePair("profile_picture",
				"profile_picture"));
		if (activity.uploadTask != null) {

			activity.uploadTask = null;
		}

		activity.uploadTask = new ProfilePictureUploadTask(activity);

		activity.uploadTask.execute(new Void[] { null, null });
	}

}
