/*
 * Shows a photo whose file path arrives in the "camera_path" intent extra and lets the user add a
 * title, draw on an overlay, pick a hue and choose a 1–20 time limit. onCreate decodes the file
 * into currentBitmap for the ImageView, builds the wheel picker, and hands a listener object to
 * each control. Those listeners receive this activity and act through its package-visible fields,
 * which they share with it. Touches that no view consumes reach onTouchEvent, which drags the
 * title or reveals it on a tap. Static helpers and instance methods merge an overlay onto a base
 * bitmap, render text into a bitmap and write JPEG files. AppState supplies the shared typeface,
 * text size and session fields that resetSessionState clears.
 */
package com.lanvevan;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DecodeImageActivity extends Activity {

	// UI components
	public static DecodeImageActivity instance;
	ImageView photoView = null;
	/**
	 * Static, so it is shared by all instances and holds the view from the latest bindViews call.
	 */
	static ImageButton backButton;
	ImageView undoButton;
	RelativeLayout buttonLayout;

	// Intent and data fields
	Intent myFriendIntent;
	Bitmap currentBitmap = null;
	String cameraPath = null;
	String imagePath = null;
	JSONArray responseArray = null;
	Context appContext = this;
	boolean hasDrawing = false;

	// Response fields
	String responseMessage = null;
	String errorText = null;
	boolean isSent = false;
	String successValue = null;
	ProgressDialog loadingDialog = null;
	SendPhotoMessageTask sendTask = null;

	// Drawing tools
	Bitmap sourceBitmap = null;
	Bitmap resultBitmap = null;
	DrawingView drawingPad = null;
	List undoList = null;
	List redoList = null;
	boolean isPickingTime = false;
	ImageButton clockImageButton = null;
	Button doneButton = null;
	int selectedClockIndex = 0;
	String timeLimitText = null;

	// Clock components
	RelativeLayout clockLayout = null;
	LinearLayout clockContainer = null;
	private ImageButton penButton;
	com.wheel.WheelPicker clockWheel = null;
	TextView secondsText = null;
	String[] clockValues = new String[20];
	boolean isTimeChosen = false;
	CameraHelper drawingHelper = null;
	ImageView colorPanelView;
	ImageView colorBgView;
	/**
	 * Copied once from AppState.isSearching when the activity is constructed; later changes to
	 * AppState are not seen here.
	 */
	boolean isDebugMode = AppState.isSearching;
	/**
	 * onTouchEvent handles drag and tap only while this is false.
	 */
	boolean isTouchEnabled = true;
	LinearLayout drawingPadContainer = null;
	EditText titleInput = null;
	boolean isTitleDirty = false;
	boolean isTitleMovable = true;
	boolean isDrawing = false;
	boolean isTitleFocused = false;
	/**
	 * Set on ACTION_DOWN and cleared by any ACTION_MOVE, so ACTION_UP reveals the title only for a
	 * tap without movement.
	 */
	boolean isTapped = false;

	// Touch tracking
	float lastTouchX = 0;
	float lastTouchY = 0;
	/**
	 * Hue, saturation and value, read by currentColor; the array reference is final but setHue
	 * changes its contents.
	 */
	final float[] hsvColor = new float[3];

	// Stroke tracking
	int selectedColor = 0;
	int sentImageCount = 0;
	float topmostDrawnY = 0;

	// Title layout params
	RelativeLayout.LayoutParams inputLayoutParams;

	// Clock wheel listeners
	private final com.wheel.ChangeListener wheelChangedListener = new DecodeImageTimeLimitListener(
			this);
	/**
	 * These listeners are built during field initialization and attached to the wheel in onCreate.
	 */
	com.wheel.ScrollListener wheelScrollListener = new DecodeImageWheelScrollListener(this);
	private final com.wheel.ItemClickListener wheelClickListener = new DecodeImageWheelClickListener(this);

	// Merges two bitmaps into a single bitmap at the specified vertical position
	public static Bitmap mergeBitmaps(Bitmap base, Bitmap overlay, int topPos) {
		// The result has the base's size; the overlay is centred horizontally and placed at
		// topPos. For example, base width 720 and overlay width 300 give leftPos 360 - 150 = 210.
		// Overlay parts outside the base are clipped.
		int baseWidth = base.getWidth();
		int baseHeight = base.getHeight();
		int overlayWidth = overlay.getWidth();
		int leftPos = baseWidth / 2 - overlayWidth / 2;
		Log.i("In merge base bitmap height is ", "" + baseHeight);
		Log.i("In merge topPos is ", "" + topPos);
		Bitmap result = null;
		try {
			result = Bitmap.createBitmap(baseWidth, baseHeight, Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(result);
			canvas.drawBitmap(base, 0, 0, null);
			canvas.drawBitmap(overlay, leftPos, topPos, null);
		} catch (OutOfMemoryError ex) {
			if (result != null)
				result.recycle();
			result = Bitmap.createBitmap(baseWidth, baseHeight, Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(result);
			canvas.drawBitmap(base, 0, 0, null);
			canvas.drawBitmap(overlay, leftPos, topPos, null);
		} catch (Exception e) {
			e.printStackTrace();
			result = null;
		}
		return result;
	}

	// Sets the hue of the current color at full saturation and value
	void setHue(float hue) {
		// Saturation and value are fixed at 1, so only the hue (0–360 degrees) varies; for
		// example, hue 120 gives opaque pure green.
		hsvColor[0] = hue;
		hsvColor[1] = 1;
		hsvColor[2] = 1;
	}

	// Returns the currently selected color as an ARGB int
	final int currentColor() {
		return Color.HSVToColor(hsvColor);
	}

	// Creates a bitmap from text with the specified size and color
	public Bitmap createTextBitmap(String text, float textSize, int textColor) {
		Paint p = new Paint();
		p.setTextSize(textSize);
		p.setColor(textColor);
		p.setTextAlign(Paint.Align.LEFT);
		// ascent() is negative, so -ascent is the height above the baseline. Each size is rounded
		// by adding 0.5 and truncating. For ascent -28.3, descent 7.4 and text width 100.2, this
		// gives baseline 28, width 100 and height 35. Empty text gives width 0, which
		// Bitmap.createBitmap rejects.
		float baseline = (int) (-p.ascent() + 0.5f);
		int width = (int) (p.measureText(text) + 0.5f);
		int height = (int) (baseline + p.descent() + 0.5f);
		Bitmap image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(image);
		// Drawing at x 0 and y baseline puts the tallest glyphs against the top edge.
		canvas.drawText(text, 0, baseline, p);
		return image;
	}

	// Saves a bitmap to internal storage and returns the file name
	public String saveBitmapAs(Bitmap bitmap, String filePath) {
		FileOutputStream fos = null;
		try {
			// The file goes to app-internal storage and replaces any
			// existing file with that name. The name cannot contain path separators.
			fos = openFileOutput(filePath, Context.MODE_PRIVATE);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		// Written as JPEG at quality 100.
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
		try {
			fos.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Returns the name it was given, not a full path; the file sits in the app's files
		// directory.
		return filePath;
	}

	// Initializes UI component references
	public void bindViews() {
		photoView = (ImageView) findViewById(R.id.patient_img);
		undoButton = (ImageView) findViewById(R.id.retake_btn);
		backButton = (ImageButton) findViewById(R.id.normal_btn);
		buttonLayout = (RelativeLayout) findViewById(R.id.button_rl);
	}

	// Loads and displays the image at the given file path
	public void loadImage(String filePath) {
		// A null path leaves currentBitmap and the view unchanged. decodeFile returns null for an
		// unreadable file, and after an OutOfMemoryError the decode is tried once more.
		if (filePath != null) {
			try {
				currentBitmap = BitmapFactory.decodeFile(filePath);
				photoView.setImageBitmap(currentBitmap);
			} catch (java.lang.OutOfMemoryError e) {
				e.printStackTrace();
				if (currentBitmap != null)
					currentBitmap.recycle();
				currentBitmap = BitmapFactory.decodeFile(filePath);
				photoView.setImageBitmap(currentBitmap);
			}
		}
	}

	// Compresses and saves the current bitmap to the specified path
	@SuppressLint("NewApi")
	public void saveCompressedBitmap(String savePath, int quality) {
		// quality is the JPEG quality from 0 to 100.
		try {
			FileOutputStream out = new FileOutputStream(savePath);
			if (quality == 100) {
				currentBitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
			} else {
				currentBitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
			}
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Assigned after the try, so cameraPath becomes savePath whether or not the write
		// succeeded.
		cameraPath = savePath;
	}

	// Shows an alert dialog with a custom title and message
	public void showMessageDialog(String title, String body) {
		// Any failure to build or show the dialog is swallowed; OK uses ExitDialogClickListener.
		try {
			AlertDialog.Builder dialog = new AlertDialog.Builder(this);
			dialog.setMessage(body).setTitle(title).setCancelable(true)
					.setNeutralButton(android.R.string.ok,
							new ExitDialogClickListener(this)).show();
		} catch (Exception e) {
		}
	}

	// Parses the JSON response from the server
	public void parseResponse(JSONObject jsonObj) throws JSONException {
		// Follows the same rules as ChatScreen.parseSuccessResponse but stores into successValue,
		// errorText and responseMessage.
		if (jsonObj != null) {
			successValue = jsonObj.getString("success");
			if (successValue.equals("true")) {
				AppState.isOnline = true;
			} else {
				errorText = jsonObj.getString("error");
				responseMessage = jsonObj.getString("message");
			}
		} else {
			successValue = null;
		}
	}

	// Sets click listeners on all interactive UI components
	public void setClickListeners() {
		// Needs bindViews to have run first, because it dereferences undoButton and backButton.
		undoButton.setOnClickListener(new UndoLastStrokeClickListener(this));
		backButton.setOnClickListener(new BackClickListener(this));
	}

	// Resets all session fields to initial state
	public void resetSessionState() {
		AppState.caption = null;
		AppState.cacheFile = null;
		AppState.imageFileName = null;
		AppState.chatMessage = "";
		AppState.isTextMessage = false;
		AppState.isImageMessage = false;
		AppState.duration = "0";
		// Unlike the ChatScreen version, this also clears the local hasDrawing flag.
		hasDrawing = false;
		AppState.durationIndex = 0;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
		// Applied after finish so this exit uses the enter_from_right/exit_in_left pair.
		overridePendingTransition(R.anim.enter_from_right,
				R.anim.exit_in_left);
	}

	// Initializes all data model fields, UI components and listeners
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_decode_image);
		// Published before any other setup, so the static reference points to this activity from
		// here on.
		instance = this;

		Intent receivedIntent = getIntent();
		myFriendIntent = new Intent(this, Myfriend.class);
		cameraPath = receivedIntent.getStringExtra("camera_path");
		Log.i("camera_path in decode image", cameraPath);
		bindViews();
		// loadImage uses photoView, so bindViews must run before it.
		loadImage(cameraPath);
		setClickListeners();
		clockImageButton = (ImageButton) findViewById(R.id.clock1);
		doneButton = (Button) findViewById(R.id.goBtnDone);
		undoList = new ArrayList<Object>();
		redoList = new ArrayList<Object>();
		clockLayout = (RelativeLayout) findViewById(R.id.clockviewLayout);
		clockContainer = (LinearLayout) findViewById(R.id.clockview);
		secondsText = (TextView) findViewById(R.id.second);
		secondsText.setTypeface(AppState.customTypeface);
		secondsText.setTextSize(AppState.mediumTextSize);
		colorBgView = (ImageView) findViewById(R.id.color_bg);
		// The color background and panel start hidden.
		colorBgView.setVisibility(View.INVISIBLE);
		colorPanelView = (ImageView) findViewById(R.id.colorpanel);
		colorPanelView.setVisibility(View.INVISIBLE);
		clockWheel = new com.wheel.WheelPicker(this);
		clockContainer.addView(clockWheel, new TableLayout.LayoutParams(
				TableLayout.LayoutParams.FILL_PARENT,
				TableLayout.LayoutParams.WRAP_CONTENT, 1.0f));
		// Fills the wheel with "1" to "20", the same range as in ChatScreen.
		for (int i = 0; i < 20; i++) {
			clockValues[i] = String.format("%d", i + 1);
		}
		com.wheel.ArrayWheelAdapter clockAdapter = new com.wheel.ArrayWheelAdapter(this, clockValues);
		clockWheel.setViewAdapter(clockAdapter);
		clockWheel.setVisibleItems(2);
		clockWheel.setCurrentItem(0);
		clockWheel.addChangingListener(wheelChangedListener);
		clockWheel.addScrollingListener(wheelScrollListener);
		clockWheel.addClickingListener(wheelClickListener);
		clockLayout.setVisibility(View.INVISIBLE);
		
		titleInput = (EditText)findViewById(R.id.addtitle);
		titleInput.setTypeface(AppState.customTypeface);
		penButton = (ImageButton) findViewById(R.id.pen);
		titleInput.setTextSize(AppState.mediumTextSize);
		titleInput.setText("");
		titleInput.setCursorVisible(true);
		isTitleFocused = true;
		// Captured after the title is set up and before any drag changes its margins.
		inputLayoutParams = (RelativeLayout.LayoutParams) titleInput
				.getLayoutParams();
		InputMethodManager imgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// SHOW_IMPLICIT is a request that the system may ignore.
		imgr.showSoftInput(titleInput, InputMethodManager.SHOW_IMPLICIT);

		clockImageButton.setOnClickListener(new ShowClockPanelClickListener(
				this));
		secondsText
				.setOnClickListener(new HidePanelClickListener(
						this));
		titleInput
				.setOnClickListener(new ShowCursorClickListener(
						this));
		colorPanelView
				.setOnTouchListener(new HuePanelTouchListener(
						this));
		titleInput
				.setOnEditorActionListener(new EditorDoneActionListener(
						this));
		doneButton
				.setOnClickListener(new SendButtonListener(
						this));
		penButton
				.setOnClickListener(new ToggleControlsClickListener(
						this));

		// The pad's own touch listener gets its touches, so onTouchEvent sees only touches outside
		// views that consume them.
		drawingPad = new DrawingView(this, this);
		drawingPadContainer = (LinearLayout) findViewById(R.id.view_drawing_pad);
		drawingPadContainer.addView(drawingPad);
		drawingPad
				.setOnTouchListener(new TitleDragTouchListener(
						this));
	}

	// Called when the activity resumes
	@Override
	protected void onResume() {
		super.onResume();
		// The undo control is re-enabled on every resume.
		undoButton.setEnabled(true);
		undoButton.setClickable(true);
	}

	// While touch is disabled, drags the title input and shows it on a tap
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();
		
		// When touch is enabled the event is still consumed, because the method returns true
		// below.
		if (!isTouchEnabled) {

			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				isTapped = true;
				break;
			case MotionEvent.ACTION_MOVE:
				isTapped = false;
				
				if (isTitleMovable) {
					RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) titleInput
							.getLayoutParams();
					// Pins the title to the left edge at the finger's height; for example, y 412.7
					// gives topMargin 412.
					params.leftMargin = 0;
					params.topMargin = (int) (y);
					titleInput.setLayoutParams(params);
				}
				break;
			case MotionEvent.ACTION_UP:
				if (isTapped) {
					// A tap without movement shows the title with its cursor and asks for the soft
					// keyboard.
					titleInput.setVisibility(View.VISIBLE);
					titleInput.setCursorVisible(true);
					isTitleFocused = true;
					((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
							.showSoftInput(titleInput, InputMethodManager.SHOW_IMPLICIT);
				}
				break;
			default:
				break;
			}

			// The last position is recorded only while touch is disabled.
			lastTouchX = x;
			lastTouchY = y;
		}
		return true;
	}
}
