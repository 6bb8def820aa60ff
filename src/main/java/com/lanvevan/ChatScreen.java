/*
 * Builds the chat composing screen. onCreate binds the views, loads two copies each of the
 * slide-down and slide-up animations, and builds a 1–20 wheel picker for a time limit. It also
 * applies the shared typeface and text size from AppState and hands a listener object to each
 * button, to the text input and to the root layout. Each listener receives this activity and works
 * through its package-visible fields, so those fields are state shared between this class and its
 * listeners. AppState holds session values shared with other screens: onResume copies
 * AppState.chatMessage back into the input, and resetSessionState clears them. The class also has
 * helpers that measure two-finger gestures, swap smiley markers for codes and read a server reply
 * into the same fields.
 */
package com.lanvevan;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spanned;
import android.util.FloatMath;
import android.util.Log;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChatScreen extends Activity {

	// Controls and widgets
	Button colorButtonOne = null;
	Button colorButtonTwo = null;
	Button colorButtonThree = null;
	Button colorButtonFour = null;
	Button colorButtonFive = null;
	Button colorButtonSix = null;
	Button colorButtonSeven = null;
	Button colorButtonEight = null;
	Button colorButtonNine = null;
	Button colorButtonTen = null;
	Button colorButtonEleven = null;
	Button colorButtonTwelve = null;
	TextView tapChatText;
	
	ImageButton cameraButton = null;
	Button sendButton = null;
	ImageButton clockButton = null;
	ImageButton colorButton = null;
	ImageButton chatTextButton = null;
	ImageButton backButton = null;
	ImageButton drawerButton = null;
	EditText chatInput = null;
	RelativeLayout mainDrawerLayout = null;
	RelativeLayout colorPaletLayout = null;

	// Helper and data objects
	SendMessageTask sendTask = null;
	/**
	 * Set by parseSuccessResponse: null when no response object was given, "true" on success, and
	 * otherwise whatever string the server sent, in which case errorMessage and messageText are
	 * also filled.
	 */
	String successFlag = null;
	String errorMessage = null;
	String pendingText = null;
	JSONArray jsonItems = null;
	ProgressDialog progressDialog;
	boolean isSent = false;
	String messageText = null;

	// Smiley handling
	String[] smileyCodes = new String[] { "(:01", "(:02", "(:03", "(:04",
			"(:05", "(:06", "(:07", "(:08", "(:09", "(:10", "(:11", "(:12" };
	/**
	 * Parallel to smileyCodes: entry i of one belongs with entry i of the other, and both hold 12
	 * entries.
	 */
	int[] smileyIcons = new int[] { R.drawable.e1, R.drawable.e2, R.drawable.e3, R.drawable.e4, R.drawable.e5, R.drawable.e6, R.drawable.e7, R.drawable.e8, R.drawable.e9, R.drawable.e10, R.drawable.e11, R.drawable.e12 };
	/**
	 * replaceSmileyCodes searches the input text for this span's toString() form, so it must be
	 * set before smileyCount is raised above zero.
	 */
	Spanned smileyMarker = null;
	String currentSmileyCode = null;
	/**
	 * Only the first smileyCount entries are meaningful; each is an index into smileyCodes, and
	 * replaceSmileyCodes uses them in this order.
	 */
	int[] smileyIndexes = new int[30];
	int smileyCount = 0;
	boolean isPickingTime = false;
	int selectedClockIndex = 0;
	String timeLimitText = null;

	// Clock wheel handling
	RelativeLayout clockLayout = null;
	LinearLayout clockContainer = null;
	com.wheel.WheelPicker clockWheel = null;
	TextView secondsText = null;
	/**
	 * Filled in onCreate with "1" to "20", so wheel index 0 shows "1".
	 */
	String[] clockValues = new String[20];

	// Animations
	Animation slideDownFirst;
	Animation slideUpFirst;
	Animation slideDownSecond;
	Animation slideUpSecond;

	// State values
	public int colorIndex = 0;
	String defaultColorHex = "#4499FB";
	int touchMode = 0;
	float textSize = AppState.mediumTextSize;
	float fingerSpacing = 1.0f;

	// Touch position tracking
	float lastDeltaX = 0;
	float lastDeltaY = 0;

	// Clock wheel listeners
	com.wheel.ScrollListener wheelScrollListener = new ChatScreenWheelScrollListener(this);
	private final com.wheel.ChangeListener wheelChangedListener = new TimeLimitListener(this);
	private final com.wheel.ItemClickListener wheelClickListener = new ChatScreenWheelClickListener(this);

	/**
	 * Logs one line under tag "Touch", e.g. "event ACTION_POINTER_DOWN(pid 1)[#0(pid
	 * 0)=120,340;#1(pid 1)=400,380]". The masked action code picks the name from the array.
	 */
	void logTouchEvent(MotionEvent event) {
		String[] actionNames = { "DOWN", "UP", "MOVE", "CANCEL", "OUTSIDE",
				"POINTER_DOWN", "POINTER_UP", "7?", "8?", "9?" };
		StringBuilder sb = new StringBuilder();
		int actionType = event.getAction();
		int actionIdx = actionType & MotionEvent.ACTION_MASK;
		sb.append("event ACTION_").append(actionNames[actionIdx]);
		if (actionIdx == MotionEvent.ACTION_POINTER_DOWN
				|| actionIdx == MotionEvent.ACTION_POINTER_UP) {
			// For pointer down/up events the bits above the action code, shifted down, identify
			// which pointer changed.
			sb.append("(pid ").append(
					actionType >> MotionEvent.ACTION_POINTER_ID_SHIFT);
			sb.append(")");
		}
		sb.append("[");
		for (int i = 0; i < event.getPointerCount(); i++) {
			sb.append("#").append(i);
			sb.append("(pid ").append(event.getPointerId(i));
			sb.append(")=").append((int) event.getX(i));
			sb.append(",").append((int) event.getY(i));
			// A separator is added only between pointers, not after the last one.
			if (i + 1 < event.getPointerCount())
				sb.append(";");
		}
		sb.append("]");
		Log.d("Touch", sb.toString());
	}

	/**
	 * Calculates the distance between two pointers.
	 */
	@SuppressLint("FloatMath")
	final float pointerDistance(MotionEvent event) {
		// Straight-line distance between the first two pointers. For example, (100,200) and
		// (400,600) give dx -300 and dy -400, so sqrt(250000) = 500. The event needs at least two
		// pointers.
		float distX = event.getX(0) - event.getX(1);
		float distY = event.getY(0) - event.getY(1);
		return FloatMath.sqrt(distX * distX + distY * distY);
	}

	/**
	 * Calculates the motion between two pointers.
	 */
	final float pointerMovement(MotionEvent event) {
		float deltaX = event.getX(0) - event.getX(1);
		float deltaY = event.getY(0) - event.getY(1);
		// Returns the change in the x offset since the last call, or the change in y when x did
		// not change. With previous offsets (50,30) and now (80,30), the result is 30 from x. With
		// (50,30) then (50,60), motionX is 0, so motionY 30 is returned.
		float motionX = deltaX - lastDeltaX;
		float motionY = deltaY - lastDeltaY;
		// Storing the offsets makes the next call measure relative to this event rather than to
		// the gesture start.
		lastDeltaX = deltaX;
		lastDeltaY = deltaY;
		return motionX == 0 ? motionY : motionX;
	}

	// Binds all color buttons by ID
	public void bindColorButtons() {
		colorButtonOne = (Button) findViewById(R.id.btnColorOne);
		colorButtonTwo = (Button) findViewById(R.id.btnColorTwo);
		colorButtonThree = (Button) findViewById(R.id.btnColorThree);
		colorButtonFour = (Button) findViewById(R.id.btnColorFour);
		colorButtonFive = (Button) findViewById(R.id.btnColorFive);
		colorButtonSix = (Button) findViewById(R.id.btnColorSix);
		colorButtonSeven = (Button) findViewById(R.id.btnColorSeven);
		colorButtonEight = (Button) findViewById(R.id.btnColorEight);
		colorButtonNine = (Button) findViewById(R.id.btnColorNine);
		colorButtonTen = (Button) findViewById(R.id.btnColorTen);
		colorButtonEleven = (Button) findViewById(R.id.btnColorElevan);
		colorButtonTwelve = (Button) findViewById(R.id.btnColorTwelv);
	}

	// Shows an informational alert dialog
	public void showInfoDialog(String title, String message) {
		// The dialog can be cancelled with back, and its OK button uses NoOpDialogClickListener.
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
		alertDialog.setMessage(message).setTitle(title).setCancelable(true)
				.setNeutralButton(android.R.string.ok,
						new NoOpDialogClickListener(this)).show();
	}

	// Parses a success response from the server
	public void parseSuccessResponse(JSONObject response) throws JSONException {
		// The "success" value must equal the exact string "true" to mark AppState online; any
		// other value reads "error" and "message". getString throws JSONException when a key is
		// missing. A success reply leaves errorMessage and messageText from an earlier failure
		// untouched.
		if (response != null) {
			successFlag = response.getString("success");
			if (successFlag.equals("true")) {
				AppState.isOnline = true;
			} else {
				errorMessage = response.getString("error");
				messageText = response.getString("message");
			}
		} else {
			successFlag = null;
		}
	}

	// Sets click listeners for all color buttons
	public void setColorButtonListeners() {
		// Each button gets its own listener class holding this activity. It throws
		// NullPointerException if bindColorButtons has not run.
		colorButtonOne.setOnClickListener(new ColorOneClickListener(this));
		colorButtonTwo.setOnClickListener(new ColorTwoClickListener(this));
		colorButtonThree.setOnClickListener(new ColorThreeClickListener(this));
		colorButtonFour.setOnClickListener(new ColorFourClickListener(this));
		colorButtonFive.setOnClickListener(new ColorFiveClickListener(this));
		colorButtonSix.setOnClickListener(new ColorSixClickListener(this));
		colorButtonSeven.setOnClickListener(new ColorSevenClickListener(this));
		colorButtonEight.setOnClickListener(new ColorEightClickListener(this));
		colorButtonNine.setOnClickListener(new ColorNineClickListener(this));
		colorButtonTen.setOnClickListener(new ColorTenClickListener(this));
		colorButtonEleven.setOnClickListener(new ColorElevenClickListener(this));
		colorButtonTwelve.setOnClickListener(new ColorTwelveClickListener(this));
	}

	// Shows an alert dialog, ignoring any failure to show it
	public void showSafeDialog(String title, String message) {
		// Unlike showInfoDialog, OK uses ExitConfirmDialogListener, and any exception while
		// building or showing the dialog is swallowed, so the caller continues with no dialog.
		try {
			AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
			alertDialog.setMessage(message).setTitle(title).setCancelable(true)
					.setNeutralButton(android.R.string.ok,
							new ExitConfirmDialogListener(this)).show();
		} catch (Exception e) {
		}
	}

	// Replaces smiley markers with their smiley codes
	public String replaceSmileyCodes() {
		// For each of the smileyCount recorded smileys, the first remaining occurrence of the
		// marker is found and the text is rebuilt character by character. Only the character at
		// that position is swapped for the code, so a one-character marker is replaced whole. For
		// example, text "hi X you X" with marker "X" and indexes [2,0] becomes "hi (:03 you X",
		// then "hi (:03 you (:01".
		String text = chatInput.getText().toString();
		for (int i = 0; i < smileyCount; i++) {
			String marker = smileyMarker.toString();
			currentSmileyCode = smileyCodes[smileyIndexes[i]];
			// When no marker is left, that smiley is skipped and the text stays unchanged.
			if (text.contains(marker)) {
				int pos = text.indexOf(marker);
				char[] chars = text.toCharArray();
				text = "";
				for (int j = 0; j < chars.length; j++) {
					if (j == pos) {
						text = String.format("%s%s", text, currentSmileyCode);
					} else {
						text = String.format("%s%s", text, chars[j]);
					}
				}
			}
		}
		return text;
	}

	// Resets all session data to initial state
	public void resetSessionState() {
		// Clears the shared session fields in AppState. duration is the string "0", not
		// a number.
		AppState.caption = null;
		AppState.cacheFile = null;
		AppState.imageFileName = null;
		// Set to the empty string rather than null, because onResume copies this value straight
		// into the input.
		AppState.chatMessage = "";
		AppState.isTextMessage = false;
		AppState.isImageMessage = false;
		AppState.duration = "0";
		AppState.durationIndex = 0;
	}

	// Navigate back when the back button is pressed
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
		// Applied after finish so this exit uses the slide_in/slide_out pair.
		overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
	}

	// Initializes the chat screen with all views, animations, and listeners
	@Override
	@SuppressLint("DefaultLocale")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chat_screen);

		cameraButton = (ImageButton) findViewById(R.id.tackcamera);
		sendButton = (Button) findViewById(R.id.send);
		clockButton = (ImageButton) findViewById(R.id.clock);
		colorButton = (ImageButton) findViewById(R.id.tackColor);
		chatTextButton = (ImageButton) findViewById(R.id.chatText);
		backButton = (ImageButton) findViewById(R.id.ibBackChat);
		drawerButton = (ImageButton) findViewById(R.id.imgDrower);
		chatInput = (EditText) findViewById(R.id.chattextNew);
		tapChatText = (TextView) findViewById(R.id.tvTapChat);
		mainDrawerLayout = (RelativeLayout) findViewById(R.id.rlMainDrower);
		colorPaletLayout = (RelativeLayout) findViewById(R.id.colorPalet);

		// GONE removes the palette from layout; the clock layout below uses INVISIBLE, which keeps
		// its space.
		colorPaletLayout.setVisibility(View.GONE);

		// Two separate instances of each animation are loaded so each can carry its own listener,
		// as assigned further down.
		slideDownFirst = AnimationUtils.loadAnimation(this,
				R.anim.slide_down);
		slideUpFirst = AnimationUtils.loadAnimation(this,
				R.anim.silde_up);
		slideDownSecond = AnimationUtils.loadAnimation(this,
				R.anim.slide_down);
		slideUpSecond = AnimationUtils.loadAnimation(this,
				R.anim.silde_up);

		// Built once here and handed to the camera button's listener.
		Intent captureIntent = new Intent(this, My_Camere_Activity1.class);
		String[] timeOptions = new String[40];
		// Produces "10" for t=0 through "49" for t=39.
		for (int t = 0; t < 40; t++) {
			timeOptions[t] = String.format("%s",
					String.format("%d", t + 10));
		}

		clockLayout = (RelativeLayout) findViewById(R.id.clockviewLayout);
		clockContainer = (LinearLayout) findViewById(R.id.clockview);
		secondsText = (TextView) findViewById(R.id.second);
		// The wheel is created in code and added to the clockview container at full width with
		// weight 1.
		clockWheel = new com.wheel.WheelPicker(this);

		clockContainer.addView(clockWheel, new TableLayout.LayoutParams(
				TableLayout.LayoutParams.FILL_PARENT,
				TableLayout.LayoutParams.WRAP_CONTENT, 1.0f));
		for (int c = 0; c < 20; c++) {
			clockValues[c] = String.format("%d", c + 1);
		}
		com.wheel.ArrayWheelAdapter wheelAdapter = new com.wheel.ArrayWheelAdapter(this, clockValues);
		clockWheel.setViewAdapter(wheelAdapter);
		// Two rows are visible and the wheel starts at index 0, which shows "1".
		clockWheel.setVisibleItems(2);
		clockWheel.setCurrentItem(0);
		clockWheel.addChangingListener(wheelChangedListener);
		clockWheel.addScrollingListener(wheelScrollListener);
		clockWheel.addClickingListener(wheelClickListener);
		clockLayout.setVisibility(View.INVISIBLE);

		// DecodeImageActivity applies this same AppState.customTypeface field to its own views.
		AppState.customTypeface = Typeface.createFromAsset(getAssets(),
				"font/HelveticaNeue_Med.ttf");
		chatInput.setTypeface(AppState.customTypeface);
		secondsText.setTypeface(AppState.customTypeface);
		chatInput.setTextSize(AppState.mediumTextSize);
		secondsText.setTextSize(AppState.mediumTextSize);

		bindColorButtons();

		InputMethodManager inputMgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		inputMgr.hideSoftInputFromWindow(chatInput.getApplicationWindowToken(), 0);
		// The drawer starts invisible.
		mainDrawerLayout.setVisibility(View.INVISIBLE);
		setColorButtonListeners();

		slideDownFirst.setAnimationListener(new SlideDownAnimationListener(this));
		slideUpFirst.setAnimationListener(new SlideUpAnimationListener(this));
		slideDownSecond.setAnimationListener(new CollapseAnimationListener(this));
		slideUpSecond.setAnimationListener(new ExpandAnimationListener(this));
		chatInput.setOnTouchListener(new PinchZoomTouchListener(this));
		drawerButton.setOnClickListener(new ShowAnimationClickListener(this));
		backButton.setOnClickListener(new CloseChatClickListener(this));

		final RelativeLayout rootLayout = (RelativeLayout) findViewById(R.id.RelativeLayout2);
		// This listener runs after each layout pass of the root view and receives that view along
		// with the activity.
		rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardVisibilityListener(this, rootLayout));
		chatTextButton.setOnClickListener(new KeyboardToggleClickListener(this));
		colorButton.setOnClickListener(new PanelToggleClickListener(this));
		tapChatText.setOnClickListener(new ShowPanelClickListener(this));
		cameraButton.setOnClickListener(new StartActivityClickListener(this, captureIntent));
		secondsText.setOnClickListener(new HideClockClickListener(this));
		chatInput.setOnClickListener(new NoOpClickListener(this));
		chatInput.setOnEditorActionListener(new HideKeyboardEditorActionListener(this));
		sendButton.setOnClickListener(new SendMessageClickListener(this));
		clockButton.setOnClickListener(new ShowClockClickListener(this));

		InputMethodManager inmgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// A second hide request with HIDE_NOT_ALWAYS, which leaves the keyboard up if it was shown
		// with SHOW_FORCED.
		inmgr.hideSoftInputFromWindow(chatInput.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	}

	// Standard menu creation
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// No menu resource is inflated, so the options menu has no items.
		return true;
	}

	// Activity lifecycle
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Resetting to index 0 means a time choice on the wheel is not kept across a pause.
		clockWheel.setCurrentItem(0);
	}

	// Restores chat text and text size on resume
	@Override
	public void onResume() {
		// Restores the input from AppState.chatMessage, which is "" after resetSessionState, and
		// reapplies AppState.mediumTextSize to both text views.
		chatInput.setText(AppState.chatMessage);
		chatInput.setTextSize(AppState.mediumTextSize);
		secondsText.setTextSize(AppState.mediumTextSize);
		super.onResume();
	}
}
