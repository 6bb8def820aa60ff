package com.lanvevan;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.util.Log;

import java.io.IOException;

/**
 * Loads a photo file as a Bitmap, turned upright by its EXIF orientation tag.
 */
public class BitmapLoader {

	/**
	 * Returns null when the file cannot be decoded. A missing or unreadable tag leaves the photo
	 * as it is; flipped or transposed tags are not turned.
	 */
	public static Bitmap loadBitmap(String path) {
		Bitmap bmp = BitmapFactory.decodeFile(path);
		if (bmp == null) {
			return null;
		}
		int angle = 0;
		try {
			int orientation = new ExifInterface(path).getAttributeInt(
					ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
			if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
				angle = 90;
			} else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
				angle = 180;
			} else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
				angle = 270;
			}
		} catch (IOException e) {
			Log.w("BitmapLoader", "-- Error in reading orientation");
		}
		if (angle == 0) {
			return bmp;
		}
		Matrix mat = new Matrix();
		mat.postRotate(angle);
		return Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), mat, true);
	}
}
