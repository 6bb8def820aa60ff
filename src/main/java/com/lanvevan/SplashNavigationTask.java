package com.lanvevan;


class SplashNavigationTask implements Runnable {
	final Splash activity;

	SplashNavigationTask(Splash activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
	}
}
