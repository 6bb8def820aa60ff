/*
 * Shows the privacy text: the raw privacy resource is read into memory and set on a TextView, and
 * the back button's click is handed to PrivacyCloseListener.
 */
package com.lanvevan;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class Privacy extends Activity {
	TextView privacyText;
	ImageButton backButton;

	/**
	 * Reads one byte at a time until read() returns -1; on IOException the bytes read so far are
	 * still returned.
	 */
	private String readPrivacyText() {
		InputStream iStream = getResources().openRawResource(R.raw.privacy);
		ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
		int val;

		try {
			val = iStream.read();
			while (val != -1) {
				byteStream.write(val);
				val = iStream.read();
			}

			iStream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		// Decodes the bytes with the platform's default charset.
		return byteStream.toString();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_privacy);

		backButton = (ImageButton) findViewById(R.id.backPrivacy);
		privacyText = (TextView) findViewById(R.id.textDisp);
		privacyText.setText(readPrivacyText());
		backButton.setOnClickListener(new PrivacyCloseListener(Privacy.this));
	}
}
