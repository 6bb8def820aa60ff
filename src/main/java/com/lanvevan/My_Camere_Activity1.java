package com.lanvevan;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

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
	CameraPreview2 helper;
	boolean flashOn;
	Camera.PictureCallback pictureCallback;
	View tapCameraButton;
	Context context;
	String pendingPath;

	Camera openCamera(int facing, int flash) {
		return null;
	}

	int getPictureRotation() {
		return 0;
	}

	void decodeLargeBitmap(String path, int degrees) {
	}

	void decodeSmallBitmap(String path, int degrees) {
	}
}
