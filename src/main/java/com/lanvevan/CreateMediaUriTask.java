package com.lanvevan;

import android.content.ContentValues;
import android.provider.MediaStore;

/**
 * Adds a gallery row for a camera image and stores its uri in Global.
 */
class CreateMediaUriTask implements Runnable {
	final MainActivity activity;

	CreateMediaUriTask(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Reserve a gallery entry for the captured image and keep its uri
		ContentValues values = new ContentValues();
		values.put(MediaStore.Images.Media.TITLE, "xyz.jpg");
		values.put(MediaStore.Images.Media.DESCRIPTION, "Image capture by camera");
		// insert returns null if the provider cannot create the row, and Global then holds null.
		Global.setMediaUri(activity.getContentResolver().insert(
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values));
	}
}
