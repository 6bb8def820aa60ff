package com.lanvevan;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

/**
 * Handles the "Send" button click in DecodeImageActivity.
 * Merges drawn bitmap with text overlay if needed,
 * saves the image and launches SendPhotoMessageTask to upload.
 */
class SendButtonListener implements View.OnClickListener {
    final DecodeImageActivity activity;

    SendButtonListener(DecodeImageActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void onClick(View view) {
        // Nothing is saved or sent unless isTimeChosen is set; otherwise the toast below asks for
        // text and duration.
        if (activity.isTimeChosen) {
            // Store caption text and duration setting
            AppState.caption = activity.titleInput.getText().toString();
            // selectedClockIndex is stored as a decimal string, e.g. 5 becomes "5", in both timeLimitText and
            // AppState.duration. It is then reset to 0.
            activity.timeLimitText = String.format("%s", Integer.valueOf(activity.selectedClockIndex));
            AppState.durationIndex = activity.selectedClockIndex;
            AppState.duration = activity.timeLimitText;
            activity.selectedClockIndex = 0;

            Bitmap outputBitmap = null;

            // && binds tighter than ||, so this is true when the caption is null, or when it is
            // empty and there is no drawing. A null caption always takes this branch, even if
            // there is a drawing.
            if (AppState.caption == null || AppState.caption.equals("") && activity.resultBitmap == null) {
                // Neither caption nor drawing — just send plain image
                AppState.caption = " ";
                // Copy before recycling, so outputBitmap stays usable after currentBitmap is
                // freed. copy always makes a new bitmap, where createBitmap may hand back an immutable
                // source itself.
                outputBitmap = activity.currentBitmap.copy(Bitmap.Config.ARGB_8888, false);
                activity.currentBitmap.recycle();
            } else if (AppState.caption == null || AppState.caption.equals("")) {
                // No caption, but has drawing — merge drawing onto the photo
                AppState.caption = " ";
                activity.saveCompressedBitmap(activity.cameraPath, 60);
                // topmostDrawnY holds the topmost y touched while drawing (see DrawingView). It is
                // used as the vertical offset of the drawing in the merge.
                int topMargin = (int) activity.topmostDrawnY;
                outputBitmap = DecodeImageActivity.mergeBitmaps(activity.currentBitmap, activity.resultBitmap, topMargin);
                activity.currentBitmap.recycle();
                activity.resultBitmap.recycle();
            } else {
                // Caption text present — merge drawing, then textview
                int topMargin = (int) activity.topmostDrawnY;
                Log.i("top margine is before first merge ", "" + topMargin);

                // With nothing drawn the caption goes straight onto the photo.
                Bitmap intermediateBitmap = activity.resultBitmap == null ? activity.currentBitmap : DecodeImageActivity.mergeBitmaps(
                        activity.currentBitmap, activity.resultBitmap, topMargin);

                // After a merge both sources are recycled and must not be touched again in this
                // click.
                if (activity.resultBitmap != null) {
                    activity.resultBitmap.recycle();
                    activity.currentBitmap.recycle();
                }

                if (intermediateBitmap == null) {
                    // Nothing is saved or sent. The dialog's OK handler acts only when the
                    // activity's isSent flag is set.
                    new AlertDialog.Builder(activity)
                            .setMessage("Insufficient memory")
                            .setTitle("Error!")
                            .setCancelable(true)
                            .setNeutralButton(android.R.string.ok, new FirstErrorDialogListener(this))
                            .show();
                    return;
                }

                // The caption is merged at the input field's layout top margin, so the text lands
                // where it sat on screen.
                int textMargin = ((RelativeLayout.LayoutParams) activity.titleInput.getLayoutParams()).topMargin;
                Log.i("top margine is befor second merge", "" + textMargin);

                Bitmap textBitmap = activity.createTextBitmap(
                        AppState.caption,
                        activity.titleInput.getTextSize(),
                        Color.WHITE
                );

                outputBitmap = DecodeImageActivity.mergeBitmaps(intermediateBitmap, textBitmap, textMargin);
                textBitmap.recycle();
                intermediateBitmap.recycle();

                if (outputBitmap == null) {
                    new AlertDialog.Builder(activity)
                            .setMessage("Insufficient memory")
                            .setTitle("Error!")
                            .setCancelable(true)
                            .setNeutralButton(android.R.string.ok, new SecondErrorDialogListener(this))
                            .show();
                    return;
                }
            }

            // Save final image
            activity.sentImageCount++;
            // sentImageCount is incremented first, so each send gets a new file name; e.g. 3 gives
            // "myimage3.jpg".
            String fileName = String.format("%s%d.jpg", "myimage", Integer.valueOf(activity.sentImageCount));
            Log.i("Inside send btn on click", "sendFileName is " + fileName);

            activity.saveBitmapAs(outputBitmap, fileName);
            outputBitmap.recycle();

            // Prepare for upload
            AppState.imageFileName = fileName;
            AppState.isTextMessage = false;
            AppState.isImageMessage = true;
            // Resolves the name inside the app's internal files directory. imageUri is parsed from
            // the plain path string, so it has no scheme.
            AppState.cacheFile = activity.getFileStreamPath(AppState.imageFileName);
            AppState.imageUri = Uri.parse(AppState.cacheFile.toString());

            activity.selectedClockIndex = 0;

            // Launch upload task
            if (activity.sendTask != null) {
                // Any earlier task is cancelled, and may be interrupted, before sendTask is
                // replaced, so the field only refers to the latest send.
                activity.sendTask.cancel(true);
            }
            // An AsyncTask instance can run only once, so each click creates a new one.
            activity.sendTask = new SendPhotoMessageTask(activity);
            activity.sendTask.execute(new String[0]);

        } else {
            Toast.makeText(activity, "Please enter text and duration", Toast.LENGTH_LONG).show();
        }
    }
}
