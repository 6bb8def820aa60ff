package com.lanvevan;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

public class PassCode extends Activity {
	int digitCount;
	String[] enteredDigits = new String[4];
	ImageView dotOne;
	ImageView dotTwo;
	ImageView dotThree;
	ImageView dotFour;
	boolean fromMain;
	View switchButton;
}
