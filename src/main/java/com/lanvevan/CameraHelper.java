/*
 * A SurfaceView that shows a camera preview: its owner assigns the public camera field, and the
 * surface callbacks then drive it. surfaceCreated reads the supported preview sizes and starts the
 * preview. surfaceChanged restarts it with the size nearest the surface and an orientation
 * matching the screen, and surfaceDestroyed stops it. setTorch switches the flash on the same
 * camera.
 */
package com.lanvevan;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.hardware.Camera;
import android.os.Build;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;
import java.util.List;

class CameraHelper extends SurfaceView implements SurfaceHolder.Callback {
	SurfaceHolder holder;
	public Camera camera = null;
	@SuppressLint("InlinedApi") private int torchFlag = 0;
	public boolean previewActive = false;
	List previewSizes;
	int sdkVersion = Integer.valueOf(Build.VERSION.SDK);

	CameraHelper(Context context) {
		super(context);
		holder = getHolder();
		holder.addCallback(this);
		// Push buffers is the surface type the camera preview needs on older Android versions;
		// newer ones set it themselves.
		holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
	}

	/**
	 * Returns true only when the camera reports the requested flash mode after setting it; a null
	 * camera or any exception, such as an unsupported mode, gives false.
	 */
	public boolean setTorch(boolean flag) {
		if (camera != null) {
			Camera.Parameters p = camera.getParameters();

			try {
				p.setFlashMode(flag ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
				camera.setParameters(p);
				String flashMode = camera.getParameters().getFlashMode();
				if (flag) {
					return flashMode.equals(Camera.Parameters.FLASH_MODE_TORCH);
				} else {
					return flashMode.equals(Camera.Parameters.FLASH_MODE_OFF);
				}
			} catch (Exception e) {
			}
		}
		return false;
	}

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		Paint p = new Paint();
		p.setColor(Color.RED);
		canvas.drawText("PREVIEW", canvas.getWidth() / 2, canvas.getHeight() / 2, p);
	}

	@Override
	public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
		try {
			Camera.Parameters parameters = camera.getParameters();
			// The preview size can't change while the preview runs.
			camera.stopPreview();
			// The supported preview size whose area is nearest the surface's
			Camera.Size best = (Camera.Size) previewSizes.get(0);
			for (int i = 0; i < previewSizes.size(); i++) {
				Camera.Size size = (Camera.Size) previewSizes.get(i);
				// Example: for a 1080x1920 surface (2,073,600 pixels), 1920x1080 differs by 0 and
				// beats 1280x720, which differs by 1,152,000; on a tie the earlier size stays.
				if (Math.abs(size.width * size.height - width * height) < Math.abs(best.width * best.height - width * height)) {
					best = size;
				}
			}
			parameters.setPreviewSize(best.width, best.height);

			requestLayout();
			camera.setParameters(parameters);
			// Any orientation other than landscape turns the preview 90 degrees to keep it
			// upright.
			if(this.getResources().getConfiguration().orientation!=Configuration.ORIENTATION_LANDSCAPE){
				camera.setDisplayOrientation(90);
			}else{
				camera.setDisplayOrientation(0);
			}
			camera.startPreview();
		} catch (RuntimeException e) {
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder surfaceHolder) {
		if (camera != null) {
			if (camera != null) {
				Camera.Parameters camPar = camera.getParameters();
				previewSizes = camPar.getSupportedPreviewSizes();
				requestLayout();
				try {
					camera.setPreviewDisplay(holder);
				} catch (IOException e) {
					e.printStackTrace();
				}
				camera.startPreview();
			}
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
		if (camera != null)
			camera.stopPreview();
	}
}
