package com.lanvevan;

import android.graphics.Typeface;
import android.net.Uri;

import java.io.File;
import java.util.ArrayList;

import org.apache.http.NameValuePair;

/**
 * Shared state of the running app, held in static fields that the screens, tasks and listeners
 * read and write.
 */
public class AppState {

	// Signed-in user
	public static String userName;
	public static String userEmail;
	// The last field that RegisterTask writes to userData.txt; "" until it is set.
	public static String birthday = "";
	// The profile picture path returned by the upload; "" until one is uploaded.
	public static String profilePicture = "";

	// Parameters of the next request, posted by HttpJsonClient and MessageSender.
	public static ArrayList<NameValuePair> requestParams;

	// The message being sent
	public static String chatMessage = "";
	// The duration (seconds) the message is shown for.
	public static String duration = "0";
	// The background colour, as "#RRGGBB".
	public static String bgColor;
	// The font size, as a whole number.
	public static String fontSize;
	// A text message is being sent.
	public static boolean isTextMessage = false;
	// An image is being sent.
	public static boolean isImageMessage = false;
	public static String chatReceiverName;
	public static String chatReceiverEmail;
	public static String caption;
	// The file that the image being sent is saved to.
	public static String imageFileName;
	public static String pendingContent;
	public static File cacheFile;
	public static Uri imageUri;
	public static int durationIndex = 0;
	public static int pageSize = 0;
	// -1 means no position is selected.
	public static int selectedPosition = -1;

	// Friends and requests
	public static ArrayList<FriendRequest> friendRequests;
	public static ArrayList<FriendSearchItem> friendSearchResults;
	// -1 means no search result is selected.
	public static int lastSelectedIndex = -1;
	// The registered users of the phone book: name, email, isFriend ("Yes"/"No") as invited.
	public static ArrayList<ContactItem> registeredContacts;
	// The device phone book: name, email and phone number.
	public static ArrayList<PhoneContact> phoneContacts;
	// The phone-book contacts that are not registered.
	public static ArrayList<PhoneContact> contactList;
	// -1 means no contact is selected.
	public static int selectedContactIndex = -1;
	public static int requestIndex = 0;
	// The count of incoming friend requests, shown as a badge.
	public static int incomingRequestCount = 0;
	// -1 means none.
	public static int maxCount = -1;
	public static int minIndex = -1;
	public static int maxIndex = -1;
	public static boolean isDeleting = false;
	public static boolean isSelected = false;
	public static boolean isDraftSaved = false;
	public static boolean isSearching = false;
	public static boolean isOnline = false;
	public static boolean activeFlag = false;
	public static boolean notificationsEnabled = true;
	public static String searchQuery;

	// Text sizes (sp) and the font that the screens use.
	public static float smallTextSize = 14f;
	public static float mediumTextSize = 18f;
	public static float largeTextSize = 22f;
	public static Typeface customTypeface;
}
