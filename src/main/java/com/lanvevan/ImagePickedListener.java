/*
 * Handles the confirm button after an image is picked from the library. It resolves the picked Uri
 * to a file path, decodes the file, rotates it by its EXIF orientation and shows it as the profile
 * image. It then fills the shared request parameters and starts a ProfilePictureUploadTask for
 * that path. Decode errors are only logged, so the upload starts anyway, and nothing at all
 * happens when the intent is null.
 */
package com.lanvevan;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

class ImagePickedListener implements DialogInterface.OnClickListener {

	final SettingNew activity;
	private final Intent intent;

	ImagePickedListener(SettingNew activity, Intent intent) {

		this.activity = activity;
		this.intent = intent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		if (intent != null) {
			Uri selectedImageUri = intent.getData();

			// The path is kept in the static SettingNew.picturePath, which the upload task reads.
			SettingNew.picturePath = activity.getRealPathFromUri(selectedImageUri);
			try {

				File imageFile = new File(SettingNew.picturePath);
				ExifInterface exif = new ExifInterface(imageFile.getPath());
				// A missing tag reads as normal orientation, which leaves the angle at 0.
				int orientation = exif.getAttributeInt(
						ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

				int angle = 0;

				// Only the three rotation tags change the angle; mirrored or other values keep 0,
				// so the bitmap is copied unrotated. For example, ORIENTATION_ROTATE_90 gives an
				// angle of 90, so a 3000x4000 photo comes out 4000x3000.
				if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
					angle = 90;
				} else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
					angle = 180;
				} else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
					angle = 270;
				}
				Matrix mat = new Matrix();
				mat.postRotate(angle);

				FileInputStream imageStream = new FileInputStream(imageFile);
				Bitmap bmp = BitmapFactory.decodeStream(imageStream, null, null);
				imageStream.close();
				// A file that is no image is handled like one that cannot be read.
				if (bmp == null) {
					throw new IOException("Not an image: " + imageFile);
				}

				// The filter flag true smooths the pixels while the matrix rotates them.
				Bitmap correctBmp = Bitmap.createBitmap(bmp, 0, 0,
						bmp.getWidth(), bmp.getHeight(), mat, true);

				activity.profileImage.setImageBitmap(correctBmp);

			} catch (IOException e) {

				Log.w("TAG", "-- Error in setting image");
			} catch (OutOfMemoryError oom) {

				// Catching OutOfMemoryError leaves the previous image shown when a photo is too
				// large to decode.
				Log.w("TAG", "-- OOM Error in setting image");
			}
			// This is reached after success and after either logged error, so the upload runs
			// whenever the intent is non-null.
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
}
