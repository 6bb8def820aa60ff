/*
 * Decodes one image file into a Bitmap on a background thread, publishing PROCESSING_LARGE as
 * progress before reading.
 */
package com.lanvevan;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class ImageProcessTask extends AsyncTask {
    protected Bitmap decodeImage(File... files) {
        // Any other count, zero included, fails at once.
        if (files.length != 1) throw new IllegalArgumentException("We expect to process only one file");
        Bitmap thumbImage = null;
        try {
            publishProgress(ProcessingState.PROCESSING_LARGE);
            FileInputStream fis = new FileInputStream(files[0]);
            // decodeStream returns null if the bytes are not a decodable image; an IOException
            // also leaves the result null.
            thumbImage = BitmapFactory.decodeStream(fis);
            fis.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return thumbImage;
    }

    @Override
    protected Object doInBackground(Object[] files) {
        // Hands the arguments to decodeImage, whose Bitmap or null becomes the task result.
        return decodeImage((File[])files);
    }
}
