/*
 * Handles the image bytes delivered after a capture. It writes them to a timestamped JPEG file in
 * the public DCIM folder, then has the camera activity decode that file with a rotation chosen
 * from the picture rotation and the camera facing. It then re-enables the capture controls, turns
 * the torch off, closes the progress dialog and opens DecodeImageActivity. Any exception instead
 * closes the dialog and re-enables the controls so another shot can be taken.
 */
package com.lanvevan;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.os.Environment;
import android.util.Log;
import android.view.Surface;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

class PhotoSavedCallback implements Camera.PictureCallback {
	final My_Camere_Activity1 activity;

	PhotoSavedCallback(My_Camere_Activity1 activity) {
		this.activity = activity;
	}

	@SuppressLint("SimpleDateFormat")
	@Override
	public void onPictureTaken(byte[] data, Camera camera) {
		int rotation = activity.getPictureRotation();
		// Names have one-second resolution, so two shots in the same second share a path; the
		// existing file is deleted first and the later shot replaces it.
		String currentTimeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
		activity.pendingPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + File.separator + currentTimeStamp + ".jpeg";
		File pictureFile = new File(activity.pendingPath);
		if (pictureFile.exists()) {
			pictureFile.delete();
		}
		try {
			FileOutputStream fos = new FileOutputStream(pictureFile);
			// The bytes are decoded and re-encoded as JPEG at quality 100 rather than written as
			// received; if decoding returns null, compress throws and the catch below handles it.
			Bitmap realImage = BitmapFactory.decodeByteArray(data, 0, data.length);
			realImage.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			// The stream is closed before decoding, so the file is complete when the activity
			// reads it back from pendingPath.
			fos.close();
			// Rotations map to degrees as follows. ROTATION_0 gives 0, ROTATION_180 gives 180 and
			// ROTATION_270 gives 270. ROTATION_90 gives 0 for the large decode and 180 for the small
			// one. Any other value skips decoding.
			if (rotation == Surface.ROTATION_90) {
				// Back-facing cameras go through decodeLargeBitmap and every other facing through
				// decodeSmallBitmap.
				if (Global.getCameraFacing() == Camera.CameraInfo.CAMERA_FACING_BACK) {
					activity.decodeLargeBitmap(activity.pendingPath, 0);
				} 
				else {
					activity.decodeSmallBitmap(activity.pendingPath, 180);
				}
			} 
			else if (rotation == Surface.ROTATION_270) {
				if (Global.getCameraFacing() == Camera.CameraInfo.CAMERA_FACING_BACK) {
					activity.decodeLargeBitmap(activity.pendingPath, 270);
				} 
				else {
					activity.decodeSmallBitmap(activity.pendingPath, 270);
				}
			} 
			else if (rotation == Surface.ROTATION_180) {
				if (Global.getCameraFacing() == Camera.CameraInfo.CAMERA_FACING_BACK) {
					activity.decodeLargeBitmap(activity.pendingPath, 180);
				} 
				else {
					activity.decodeSmallBitmap(activity.pendingPath, 180);
				}
			} 
			else if (rotation == Surface.ROTATION_0) {
				if (Global.getCameraFacing() == Camera.CameraInfo.CAMERA_FACING_BACK) {
					activity.decodeLargeBitmap(activity.pendingPath, 0);
				} 
				else {
					activity.decodeSmallBitmap(activity.pendingPath, 0);
				}
			}
			
			
			activity.root.setEnabled(true);
			activity.discardButton.setEnabled(true);
			activity.captureButton.setEnabled(true);
			My_Camere_Activity1.flashButton.setEnabled(true);
			My_Camere_Activity1.faceButton.setEnabled(true);
			activity.helper.setTorch(false);
			if (activity.progressDialog.isShowing()) {
				activity.progressDialog.dismiss();
			}
			Log.i("camera_path in mycamera activity", My_Camere_Activity1.imagePath);
			// The extra comes from the static imagePath, not pendingPath; the "" + concatenation
			// turns a null imagePath into the text null.
			Intent sendImageIntent = new Intent(activity, DecodeImageActivity.class);
			sendImageIntent.putExtra("camera_path", (""+My_Camere_Activity1.imagePath));
			activity.startActivity(sendImageIntent);
			activity.overridePendingTransition(R.anim.slide_in_right, R.anim.hold_top);
		} catch (Exception e) {
			// On failure the dialog is dismissed and the controls work again for another shot.
			e.printStackTrace();
			if (activity.progressDialog.isShowing()) {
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
