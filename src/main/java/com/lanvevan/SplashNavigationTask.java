package com.lanvevan;

import android.content.Intent;

import java.io.File;

/**
 * Runs after the splash delay: a user signed in (login.txt, written by RegisterTask or SignIn) goes
 * on through MainActivity, anyone else sees the hints first.
 */
class SplashNavigationTask implements Runnable {
	final Splash activity;

	SplashNavigationTask(Splash activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Intent intent;
		if (new File(activity.getCacheDir(), "login.txt").exists()) {
			intent = new Intent(activity, MainActivity.class);
		} else {
			intent = new Intent(activity, Hint.class);
		}
		activity.startActivity(intent);
		activity.finish();
		activity.overridePendingTransition(R.anim.slide_in_right, R.anim.hold_top);
	}
}
