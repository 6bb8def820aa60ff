package com.lanvevan;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The camera screen: shows the preview of the back or front camera, switches between them,
 * toggles the flash and shoots. The shot, turned upright and scaled down, is saved to imagePath
 * and opened in DecodeImageActivity (see PhotoSavedCallback).
 */
public class My_Camere_Activity1 extends Activity {
	static My_Camere_Activity1 activity;
	static Camera camera;
	static FrameLayout previewLayout;
	static CameraPreview preview;
	static ImageView flashButton;
	static ImageView faceButton;
	static String imagePath;
	Configuration config;
	MediaPlayer player;
	ProgressDialog progressDialog;
	View root;
	View discardButton;
	View captureButton;
	CameraHelper helper;
	boolean flashOn;
	Camera.PictureCallback pictureCallback;
	View tapCameraButton;
	Context context;
	String pendingPath;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_camera);
		activity = this;
		context = this;
		root = findViewById(R.id.camera_root);
		previewLayout = (FrameLayout) findViewById(R.id.camera_preview);
		flashButton = (ImageView) findViewById(R.id.flash);
		faceButton = (ImageView) findViewById(R.id.switch_camera);
		discardButton = findViewById(R.id.discard);
		captureButton = findViewById(R.id.capture);
		tapCameraButton = findViewById(R.id.tap_camera);
		// The helper is never shown; it only drives the torch of the open camera.
		helper = new CameraHelper(this);
		pictureCallback = new PhotoSavedCallback(this);
		// The flash setting and the chosen camera last for the session and across starts.
		flashOn = SharedData.flashEnabled;
		if (flashOn)
			flashButton.setBackgroundResource(R.drawable.on);
		Global.setCameraFacing(AppPrefs.getCameraFacing(this));

		flashButton.setOnClickListener(new FlashToggleListener(this));
		faceButton.setOnClickListener(new CameraSwitchListener(this));
		captureButton.setOnClickListener(new ShutterClickListener(this));
		discardButton.setOnClickListener(new CameraExitListener(this));
		tapCameraButton.setOnClickListener(new HideTapCameraClickListener(this));
	}

	/**
	 * The camera is opened on every resume: removing the preview in onPause releases it (see
	 * CameraPreview.surfaceDestroyed), so that other screens and apps can use it meanwhile.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		previewLayout.removeAllViews();
		camera = openCamera(AppPrefs.getCameraFacing(this), AppPrefs.getFlashFlag(this));
		preview = new CameraPreview(this, camera);
		previewLayout.addView(preview);
		new CameraPreviewTask(this).execute(new File[] { new File("" + imagePath) });
	}

	@Override
	protected void onPause() {
		super.onPause();
		previewLayout.removeAllViews();
		previewLayout.setVisibility(View.GONE);
	}

	/**
	 * Opens the first camera facing the given way (0 back, 1 front), or the default camera, and
	 * hands it to the torch helper. Returns null when no camera can be opened.
	 */
	Camera openCamera(int facing, int flash) {
		Camera c = null;
		try {
			Camera.CameraInfo info = new Camera.CameraInfo();
			for (int i = 0; i < Camera.getNumberOfCameras() && c == null; i++) {
				Camera.getCameraInfo(i, info);
				if (info.facing == facing)
					c = Camera.open(i);
			}
			if (c == null)
				c = Camera.open();
			if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE)
				c.setDisplayOrientation(90);
			if (flash == 1) {
				Camera.Parameters p = c.getParameters();
				p.setFlashMode(Camera.Parameters.FLASH_MODE_ON);
				c.setParameters(p);
			}
		} catch (RuntimeException e) {
			// The camera is busy, missing or has no flash: the preview stays as it is.
		}
		helper.camera = c;
		return c;
	}

	/** The screen's rotation as a Surface.ROTATION_* code (0 to 3), as PhotoSavedCallback reads it. */
	int getPictureRotation() {
		return getWindowManager().getDefaultDisplay().getRotation();
	}

	/** Decodes a back-camera shot at about the screen's size. */
	void decodeLargeBitmap(String path, int degrees) throws IOException {
		Display display = getWindowManager().getDefaultDisplay();
		decodeBitmap(path, degrees, display.getWidth(), display.getHeight());
	}

	/** Decodes a front-camera shot at about half the screen's size. */
	void decodeSmallBitmap(String path, int degrees) throws IOException {
		Display display = getWindowManager().getDefaultDisplay();
		decodeBitmap(path, degrees, display.getWidth() / 2, display.getHeight() / 2);
	}

	/** Decodes the shot scaled down toward the size, turns it by the degrees, saves it to imagePath. */
	private void decodeBitmap(String path, int degrees, int reqWidth, int reqHeight) throws IOException {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		options.inSampleSize = new SampleSizeCalculator(this).calculateInSampleSize(options, reqWidth, reqHeight);
		options.inJustDecodeBounds = false;
		Bitmap shot = BitmapFactory.decodeFile(path, options);
		Matrix matrix = new Matrix();
		matrix.postRotate(degrees);
		Bitmap turned = Bitmap.createBitmap(shot, 0, 0, shot.getWidth(), shot.getHeight(), matrix, true);
		imagePath = new File(getCacheDir(), "camera_shot.jpg").getPath();
		FileOutputStream out = new FileOutputStream(imagePath);
		turned.compress(Bitmap.CompressFormat.JPEG, 100, out);
		out.close();
	}
}
