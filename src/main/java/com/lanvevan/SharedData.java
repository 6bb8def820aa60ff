package com.lanvevan;

import android.graphics.Bitmap;

/**
 * Shared state of the friend picker, camera and passcode that has no twin in AppState.
 */
public class SharedData {
	// The passcode lock is on.
	public static boolean passcodeEnabled = false;
	public static boolean flashEnabled = false;
	// The friend picker was opened to send a text message.
	public static boolean sendMessageMode = false;
	// The friend picker was opened to send the captured image.
	public static boolean sendingImage = false;
	public static Bitmap capturedImage = null;
	// The last selected friend in the picker; -1 means none.
	public static int selectedIndex = -1;
}
