package com.lanvevan;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.CountDownTimer;
import android.widget.ImageView;
import android.widget.TextView;

public class ImageDisplay extends Activity {
	String imageUri;
	ImageView imageView;
	TextView timerView;
	String placeholder;
	int timeoutSeconds;
	CountDownTimer countDownTimer;
	ProgressDialog progressDialog;

	void showAlert(String title, String message) {
	}
}
