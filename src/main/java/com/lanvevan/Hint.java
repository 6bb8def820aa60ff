package com.lanvevan;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.Button;
import java.util.ArrayList;

/**
 * Three pages of hints shown before the welcome screen to a user who is not signed in. The lower
 * pager is swiped, the upper one follows it; the button skips or, on the last page, continues.
 */
public class Hint extends Activity {
	Activity activity;
	ArrayList<Integer> images = new ArrayList<Integer>();
	ArrayList<String> titles = new ArrayList<String>();
	ArrayList<String> captions = new ArrayList<String>();
	ViewPager sourcePager;
	ViewPager targetPager;
	Button nextButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hint);
		activity = this;

		images.add(R.drawable.hint_one);
		titles.add("Vanishing messages");
		captions.add("Texts and photos disappear once read, after the time you choose.");
		images.add(R.drawable.hint_two);
		titles.add("Draw on your photos");
		captions.add("Take a photo, draw on it and add a caption before you send it.");
		images.add(R.drawable.hint_three);
		titles.add("Find your friends");
		captions.add("See who from your phone book is here and invite the others.");

		sourcePager = (ViewPager) findViewById(R.id.sourcePager);
		targetPager = (ViewPager) findViewById(R.id.targetPager);
		nextButton = (Button) findViewById(R.id.nextButton);

		targetPager.setAdapter(new HintPagerAdapter(this));
		sourcePager.setAdapter(new HintPagerAdapter(this));
		sourcePager.setOnPageChangeListener(new HintPageChangeListener(this));
		nextButton.setOnClickListener(new OpenMainClickListener(this));
	}
}
