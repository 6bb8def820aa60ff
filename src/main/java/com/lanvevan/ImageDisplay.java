package com.lanvevan;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

/**
 * Shows a received photo once: it is loaded from the server, marked read, and the screen closes
 * when its duration has counted down.
 */
public class ImageDisplay extends Activity {
	String imageUri;
	ImageView imageView;
	TextView timerView;
	String placeholder;
	int timeoutSeconds;
	CountDownTimer countDownTimer;
	ProgressDialog progressDialog;

	/**
	 * The only button, OK, closes the screen.
	 */
	void showAlert(String title, String message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(message).setTitle(title).setCancelable(false)
				.setNeutralButton(android.R.string.ok, new FinishDialogListener(this));
		builder.show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image_display);

		// The extras come from MessageItemClickListener: duration in seconds, the server path of
		// the photo and the message id.
		Intent intent = getIntent();
		imageUri = intent.getStringExtra("imgUri");
		timeoutSeconds = Integer.parseInt(intent.getStringExtra("duration"));

		imageView = (ImageView) findViewById(R.id.imgDisplay);
		timerView = (TextView) findViewById(R.id.tvTimerImage);
		ImageButton closeButton = (ImageButton) findViewById(R.id.ibCloseImage);
		placeholder = String.format("%02d", timeoutSeconds);
		timerView.setText(placeholder);
		countDownTimer = new ImageCountDownTimer(this, timeoutSeconds * 1000L, 1000L);
		closeButton.setOnClickListener(new ViewOnceWarningListener(this));

		// ImageReadTask posts the shared parameters, so they are set before it starts.
		AppState.requestParams = new ArrayList();
		AppState.requestParams.add(new BasicNameValuePair("moduleName", "readMessage"));
		AppState.requestParams.add(new BasicNameValuePair("messageID", intent.getStringExtra("msgId")));
		// Each task casts its parameters to a typed array, so it is given one.
		new ImageReadTask(this).execute(new String[0]);
		// The countdown starts once the photo is shown.
		new ImageLoadTask(this).execute(new Void[0]);
	}
}
