/*
 * Each click switches DecodeImageActivity between drawing mode and title-moving mode, keeping
 * isDrawing and isTitleMovable opposite. Leaving drawing mode hides the colour views, drawing
 * container and undo button, and shows any resultBitmap as the photo background. Entering drawing
 * mode shows those views again and creates the DrawingView lazily.
 */
package com.lanvevan;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;

class ToggleControlsClickListener implements View.OnClickListener {
    final DecodeImageActivity activity;
    ToggleControlsClickListener(DecodeImageActivity activity) { this.activity = activity; }
    @Override public void onClick(View v) {
        if (activity.isDrawing) {
            activity.isDrawing = false;
            activity.isTitleMovable = true;
            activity.colorBgView.setVisibility(View.INVISIBLE);
            activity.colorPanelView.setVisibility(View.INVISIBLE);
            activity.drawingPadContainer.setVisibility(View.INVISIBLE);
            activity.undoButton.setVisibility(View.INVISIBLE);
            // When resultBitmap is null, the photo view keeps its current background.
            if (activity.resultBitmap != null) { activity.photoView.setBackgroundDrawable(new BitmapDrawable(activity.resultBitmap)); }
        } else {
            activity.isDrawing = true;
            activity.isTitleMovable = false;
            activity.colorBgView.setVisibility(View.VISIBLE);
            activity.colorPanelView.setVisibility(View.VISIBLE);
            activity.undoButton.setVisibility(View.VISIBLE);
            activity.drawingPadContainer.setVisibility(View.VISIBLE);
            // The pad is built and added only on first entry, so later toggles reuse it instead of
            // stacking new views in the container.
            if (activity.drawingPad == null) {
                activity.drawingPad = new DrawingView(activity, activity);
                activity.drawingPadContainer.addView(activity.drawingPad);
            }
        }
    }
}
