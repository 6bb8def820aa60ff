package com.lanvevan;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import java.io.File;

/**
 * The passcode lock. From settings (FromMain false) the switch turns it on or off and submit
 * saves four digits to PassCode.txt in the cache dir or removes it. At start (FromMain true) the
 * saved digits open Addfriend.
 */
public class PassCode extends Activity {
	int digitCount;
	String[] enteredDigits = new String[4];
	ImageView dotOne;
	ImageView dotTwo;
	ImageView dotThree;
	ImageView dotFour;
	boolean fromMain;
	View switchButton;

	/**
	 * Sets SharedData.passcodeEnabled from the saved passcode and returns it. The start screens
	 * call this to know whether to ask for the passcode.
	 */
	static boolean loadPasscode(Context context) {
		SharedData.passcodeEnabled = new File(context.getCacheDir(), "PassCode.txt").exists();
		return SharedData.passcodeEnabled;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pass_code);

		fromMain = getIntent().getBooleanExtra("FromMain", false);
		loadPasscode(this);

		dotOne = (ImageView) findViewById(R.id.dotOne);
		dotTwo = (ImageView) findViewById(R.id.dotTwo);
		dotThree = (ImageView) findViewById(R.id.dotThree);
		dotFour = (ImageView) findViewById(R.id.dotFour);
		switchButton = findViewById(R.id.switchButton);
		switchButton.setBackgroundResource(SharedData.passcodeEnabled ? R.drawable.on_bt
				: R.drawable.off_bt);
		// At start the lock can only be opened, not switched off or left.
		if (fromMain)
			findViewById(R.id.passCodeBar).setVisibility(View.GONE);

		switchButton.setOnClickListener(new PassCodeToggleListener(this));
		findViewById(R.id.done).setOnClickListener(new PassCodeDoneListener(this));
		findViewById(R.id.backspace).setOnClickListener(new PassCodeBackspaceListener(this));
		findViewById(R.id.submit).setOnClickListener(new PassCodeSubmitListener(this));
		findViewById(R.id.key0).setOnClickListener(new PassCodeKey0Listener(this));
		findViewById(R.id.key1).setOnClickListener(new PassCodeKey1Listener(this));
		findViewById(R.id.key2).setOnClickListener(new PassCodeKey2Listener(this));
		findViewById(R.id.key3).setOnClickListener(new PassCodeKey3Listener(this));
		findViewById(R.id.key4).setOnClickListener(new PassCodeKey4Listener(this));
		findViewById(R.id.key5).setOnClickListener(new PassCodeKey5Listener(this));
		findViewById(R.id.key6).setOnClickListener(new PassCodeKey6Listener(this));
		findViewById(R.id.key7).setOnClickListener(new PassCodeKey7Listener(this));
		findViewById(R.id.key8).setOnClickListener(new PassCodeKey8Listener(this));
		findViewById(R.id.key9).setOnClickListener(new PassCodeKey9Listener(this));
	}
}
