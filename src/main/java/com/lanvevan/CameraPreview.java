/*
 * Shows a live camera feed on a SurfaceView. The view registers itself as the holder's callback.
 * Each time the surface is created or changed, it attaches the camera to the surface and starts
 * the preview. When the surface is destroyed it stops the preview and releases the camera, so this
 * view ends up owning the camera passed to its constructor.
 */
package com.lanvevan;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

/** A basic Camera preview class */
public class CameraPreview extends SurfaceView implements
		SurfaceHolder.Callback {

	private SurfaceHolder holder;
	private Camera camera;

	public CameraPreview(Context context, Camera camera) {
		super(context);
		this.camera = camera;

		holder = getHolder();
		holder.addCallback(this);
		// Push-buffer surfaces are required for camera preview on older Android versions; newer
		// versions ignore this setting.
		holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
	}

	/**
	 * Re-attaches and restarts the preview for the new surface size. Any exception is dropped, so
	 * a failed restart leaves no preview and shows no error.
	 */
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {

		try {
			camera.setPreviewDisplay(holder);
			camera.startPreview();

		} catch (Exception e) {

		}
	}

	public void surfaceCreated(SurfaceHolder holder) {
		try {
			camera.setPreviewDisplay(holder);
			camera.startPreview();
		} catch (IOException | NullPointerException ignored) {

		}
	}

	public void surfaceDestroyed(SurfaceHolder holder) {
		try {
			if (camera != null) {
				camera.stopPreview();
				// After release the camera object cannot be used again, so recreating the surface
				// will not bring the preview back.
				camera.release();
			}

		} catch (NullPointerException ignored) {

		}
	}

}
