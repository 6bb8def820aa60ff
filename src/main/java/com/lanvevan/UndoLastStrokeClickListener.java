/*
 * Undoes a step by dropping the last undoList entry and replacing the DrawingView with a fresh one
 * that carries a TitleDragTouchListener.
 */
package com.lanvevan;

import android.view.View;

class UndoLastStrokeClickListener implements View.OnClickListener {
    final DecodeImageActivity activity;
    UndoLastStrokeClickListener(DecodeImageActivity activity) { this.activity = activity; }
    @Override public void onClick(View v) {
        // Runs only with a resultBitmap and when undoList does not hold exactly one entry. Three
        // entries become two, and one entry is never removed. An empty list skips the removal but
        // still rebuilds the pad.
        if (activity.resultBitmap != null && activity.undoList.size() != 1) {
            if (activity.undoList.size() > 0) { activity.undoList.remove(activity.undoList.size() - 1); }
            if (activity.drawingPad != null) { activity.drawingPadContainer.removeView(activity.drawingPad); activity.drawingPad = null; }
            // Always true after the step above, so a new pad is built and added on every undo.
            if (activity.drawingPad == null) {
                activity.drawingPad = new DrawingView(activity, activity);
                activity.drawingPadContainer.addView(activity.drawingPad);
                activity.drawingPad.setOnTouchListener(new TitleDragTouchListener(activity));
            }
        }
    }
}
