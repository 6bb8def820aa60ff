package com.lanvevan;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;

public class Splash extends Activity {
	//Identify if user's smartphone is tablet or not.
	public boolean isTablet(Context context) {
		// Extra-large is compared together with large, so both count as a tablet.
		boolean xlarge = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE);
        boolean large = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);
		return (xlarge || large);
	}	
	
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		
		isTablet(getApplicationContext());
		
		// Handler() binds to the main thread's looper here, so SplashNavigationTask runs on the UI
		// thread after 1000 ms.
		new Handler().postDelayed(new SplashNavigationTask(this), 1000);
	}
}
