package com.lanvevan;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.widget.Button;
import java.util.ArrayList;

public class Hint extends Activity {
	Activity activity;
	ArrayList<Integer> images = new ArrayList<Integer>();
	ArrayList<String> titles = new ArrayList<String>();
	ArrayList<String> captions = new ArrayList<String>();
	ViewPager sourcePager;
	ViewPager targetPager;
	Button nextButton;
}
