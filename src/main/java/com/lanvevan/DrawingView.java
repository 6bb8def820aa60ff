package com.lanvevan;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;
import android.view.View;

/**
 * Handles freehand drawing on a canvas.
 * Captures touch events and renders strokes on a bitmap overlay.
 */
class DrawingView extends View {

    final DecodeImageActivity activity;

    // Canvas for drawing strokes directly on the result bitmap
    Canvas canvas;

    // General paint for drawing the stroke
    Paint paint = new Paint();

    // Path used to draw the current stroke
    Path path;

    // Paint used to render the resulting bitmap
    Paint bitmapPaint;

    private float lastX;
    private float lastY;

    /**
     * Constructor
     */
    public DrawingView(DecodeImageActivity activity, Context context) {
        super(context);
        this.activity = activity;

        // Initialize paint settings for drawing
        paint.setAntiAlias(true);
        paint.setDither(true);
        // Color is read here and again on every touch-down, so a new selectedColor applies from
        // the next stroke on.
        paint.setColor(activity.selectedColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // Fixed 10 px pen width. activity.topmostDrawnY is a separate value that tracks the topmost
        // y.
        paint.setStrokeWidth(10.0F);

        // Initialize path and paint for bitmap
        path = new Path();
        bitmapPaint = new Paint();
        bitmapPaint.setColor(activity.selectedColor);
    }

    /**
     * Finalizes the current path and saves it to the undo list.
     */
    private void commitPath() {
        // The quadTo segments end at midpoints, so this line closes the gap to the last finger
        // position.
        path.lineTo(lastX, lastY);          // Complete the stroke
        canvas.drawPath(path, paint);       // Draw final stroke to bitmap
        path.reset();                       // Reset path for next stroke

        // Save a copy of current bitmap state for undo
        Bitmap bitmapCopy = Bitmap.createBitmap(activity.resultBitmap);
        activity.undoList.add(activity.undoList.size(), bitmapCopy);
    }

    /**
     * Starts a new stroke at the specified location.
     */
    private void startStroke(float x, float y) {
        paint.setColor(activity.selectedColor);
        bitmapPaint.setColor(activity.selectedColor);

        path.moveTo(x, y);

        // Track the topmost touched y position
        if (activity.topmostDrawnY != 0 && y < activity.topmostDrawnY) {
            activity.topmostDrawnY = y;
        }

        lastX = x;
        lastY = y;
    }

    /**
     * Continues the stroke with smoothing using quadratic Bezier.
     */
    private void moveStroke(float x, float y) {
        float diffX = Math.abs(x - lastX);
        float diffY = Math.abs(y - lastY);

        // Track the topmost touched y position
        if (activity.topmostDrawnY != 0 && y < activity.topmostDrawnY) {
            activity.topmostDrawnY = y;
        }

        // Apply line only if movement exceeds threshold
        if (diffX >= 4 || diffY >= 4) {
            // Create a smooth line using quadTo
            float controlX = lastX;
            float controlY = lastY;
            // The previous point is the control point and the segment ends at the midpoint; e.g.
            // (10,10) to (20,30) ends at (15,20). This keeps joins smooth.
            float midX = (lastX + x) / 2;
            float midY = (lastY + y) / 2;

            path.quadTo(controlX, controlY, midX, midY);
            lastX = x;
            lastY = y;
        }
    }

    /**
     * Draws the drawing view content including the current stroke.
     */
    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // Committed strokes are drawn first, then the live path on top. The path reaches
        // resultBitmap only on ACTION_UP.
        canvas.drawBitmap(activity.resultBitmap, 0, 0, bitmapPaint);
        canvas.drawPath(path, paint);
    }

    /**
     * Called when view dimensions change (like on layout).
     * Rebinds and scales previous canvas content.
     */
    @Override
    protected void onSizeChanged(int newWidth, int newHeight, int oldWidth, int oldHeight) {
        super.onSizeChanged(newWidth, newHeight, oldWidth, oldHeight);

        // Create a new bitmap to draw on
        activity.resultBitmap = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(activity.resultBitmap);

        // Restore previous state if undo list is not empty
        if (activity.undoList != null && activity.undoList.size() > 0) {
            Bitmap lastUndoBitmap = (Bitmap) activity.undoList.get(activity.undoList.size() - 1);

            // The snapshot is stretched to exactly the new size, so the aspect ratio is not kept.
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(lastUndoBitmap, newWidth, newHeight, true);
            canvas.drawBitmap(scaledBitmap, 0, 0, null);
        }
    }

    /**
     * Handles touch input during drawing.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float touchX = event.getX();
        float touchY = event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startStroke(touchX, touchY);
                invalidate();
                break;

            case MotionEvent.ACTION_MOVE:
                moveStroke(touchX, touchY);
                invalidate();
                break;

            case MotionEvent.ACTION_UP:
                commitPath();
                invalidate();
                break;
        }

        // Returning true keeps MOVE and UP events coming for this gesture.
        return true;
    }
}
