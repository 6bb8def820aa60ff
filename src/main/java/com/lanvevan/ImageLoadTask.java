/*
 * Downloads a bitmap on a background thread and shows it in the activity's image view.
 * onPreExecute shows a progress dialog stored on the activity, doInBackground passes its work to
 * loadImage, and onPostExecute casts the result and hands it to onImageLoaded. There the dialog is
 * closed, and either an error alert is shown or the image is set and the countdown begins.
 */
package com.lanvevan;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads an image from a remote URL using HttpURLConnection,
 * and sets it as the ImageView's source.
 */
class ImageLoadTask extends AsyncTask {
    final ImageDisplay activity;

    ImageLoadTask(ImageDisplay display) {
        this.activity = display;
    }

    // Downloads the bitmap from the image URI
    protected Bitmap loadImage(Void... p) {
        Bitmap bitmap = null;
        try {
            // The full address is Global.webserviceBaseUrl followed directly by activity.imageUri,
            // with no separator added.
            HttpURLConnection connection =
                    (HttpURLConnection) new URL(Global.webserviceBaseUrl + activity.imageUri).openConnection();
            connection.setDoInput(true);
            connection.connect();
            connection.setReadTimeout(120000); // 2 minutes timeout

            // decodeStream gives null for data it cannot decode, and an IOException also leaves
            // bitmap null, so both failures reach onImageLoaded as null.
            bitmap = BitmapFactory.decodeStream(connection.getInputStream());
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    // Displays the image on the UI or shows error
    protected void onImageLoaded(Bitmap result) {
        super.onPostExecute(result);

        // The dialog comes from onPreExecute; checking isShowing avoids dismissing one that is
        // already closed.
        if (activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }

        if (result == null) {
            activity.showAlert("Error", "Sorry, photo can not be loaded!");
        } else {
            activity.imageView.setImageBitmap(result);
            // The timer starts only once an image is shown, so a failed load never runs the
            // countdown.
            activity.countDownTimer.start();
        }
    }

    @Override
    protected Object doInBackground(Object... params) {
        return loadImage((Void[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        onImageLoaded((Bitmap) result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // The last argument makes the dialog indeterminate, since no download progress is
        // reported.
        activity.progressDialog = ProgressDialog.show(
                activity,
                "Image Loading",
                "Please wait...",
                true
        );
    }
}
