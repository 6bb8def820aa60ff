package com.lanvevan;

import android.graphics.Bitmap;

import java.util.ArrayList;

/**
 * Shared state of the friend picker, camera and passcode.
 */
public class SharedData {
	// The accepted friends.
	public static ArrayList<Friend> friendList;
	// The friends shown in the friend picker after filtering.
	public static ArrayList<Friend> filteredFriends = new ArrayList<Friend>();
	// One 0/1 slot per friend in the picker: 1 when selected.
	public static int[] selectedFlags;
	// All friends are selected in the picker.
	public static boolean allFriendsSelected = false;
	// The message goes to all friends.
	public static boolean sendToAll = false;
	// The message goes to several friends, named in recipientNames.
	public static boolean multipleRecipients = false;
	// The names of the receiving friends, comma separated.
	public static String recipientNames;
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
