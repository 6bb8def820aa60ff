package com.lanvevan;

import android.net.Uri;

/**
 * The API server's address and a few values shared between screens.
 */
public class Global {

	// The API server on this machine. Tests that start the server on another port set both.
	public static String webserviceBaseUrl = "https://localhost:8443/";
	public static String requestApiUrl = "https://localhost:8443/api";

	// The server's clock minus the device's, in milliseconds. MainActivity.computeTimeOffset
	// keeps it, and timeAgo applies it.
	public static long timeOffset = 0;

	// The gallery uri that the camera writes its photo to.
	private static Uri mediaUri = null;
	// The camera in use, as AppPrefs' flag: 0 is the back camera, 1 the front one.
	private static int cameraFacing = 0;

	public static Uri getMediaUri() {
		return mediaUri;
	}

	public static void setMediaUri(Uri uri) {
		mediaUri = uri;
	}

	public static int getCameraFacing() {
		return cameraFacing;
	}

	public static void setCameraFacing(int value) {
		cameraFacing = value;
	}

	/**
	 * Tells how long before the server's present time a server time in Unix seconds lies: "just
	 * now" under a minute (and for times ahead), then "1 minute ago", "5 minutes ago", "1 hour
	 * ago", "3 hours ago", "yesterday" and "2 days ago".
	 */
	public static String timeAgo(long time) {
		long seconds = (System.currentTimeMillis() + timeOffset) / 1000 - time;
		if (seconds < 60) {
			return "just now";
		}
		long minutes = seconds / 60;
		if (minutes < 60) {
			return minutes == 1 ? "1 minute ago" : minutes + " minutes ago";
		}
		long hours = minutes / 60;
		if (hours < 24) {
			return hours == 1 ? "1 hour ago" : hours + " hours ago";
		}
		long days = hours / 24;
		return days == 1 ? "yesterday" : days + " days ago";
	}
}
