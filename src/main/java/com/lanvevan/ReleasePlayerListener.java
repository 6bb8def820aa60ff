/*
 * Releases the MediaPlayer as soon as playback completes, so each shutter sound frees its
 * resources.
 */
package com.lanvevan;

import android.media.MediaPlayer;

class ReleasePlayerListener implements MediaPlayer.OnCompletionListener {
	final ShutterClickListener shutterListener;

	ReleasePlayerListener(ShutterClickListener shutterListener) {
		this.shutterListener = shutterListener;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		mp.release();
	}
}
