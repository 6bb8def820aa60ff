/*
 * Displays one conversation with the receiver named in the launching intent, alongside compose
 * controls: text with emoticons, a colour palette, a 1 to 20 duration wheel and a camera button.
 * Each server call fills the shared AppState.requestParams list, cancels any running
 * ReadMessageRequestTask and starts a new one. parseReadResponse stores a successful result in
 * messageArray, and parseMessageList turns its "New" entries into messageList and the parallel
 * durationList before rebinding MessageAdapter and sizing the list to its rows. A ProgressTimer
 * ticks once a second while the activity is resumed, and AppState.isDraftSaved decides whether
 * handleNotification reloads the list.
 */
package com.lanvevan;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Spanned;
import android.util.FloatMath;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReadMessage extends Activity {

	TextView titleText, tapChatText;
	ImageButton cameraButton = null, backButton = null, drawerButton = null;
	ImageButton addButton = null, chatTextButton = null, clockButton = null;
	ImageButton colorPickButton = null;
	Button sendButton = null;
	RelativeLayout mainDrawerLayout = null, colorPaletteLayout = null,
			clockLayout = null;
	TextView requestNotText = null;
	ProgressBar progressBar = null;
	ProgressDialog progressDialog = null;
	ListView recentChatList;
	MessageAdapter messageAdapter = null;
	ScrollView scrollView;

	/**
	 * At most one request task is kept: loadMessage and loadConversationList cancel the previous
	 * one before replacing it, and onPause cancels it.
	 */
	ReadMessageRequestTask readTask = null;
	SendMessageTask sendTask = null;

	/**
	 * Set by parseReadResponse and parseSendResponse. When no response arrives, successState
	 * becomes the text "null" after a read but a null reference after a send.
	 */
	String successState = null;
	String errorText = null;
	String messageText = null;
	JSONArray messageArray = null;
	boolean isSent = false;
	boolean isLoaded = false;
	boolean isFirstLaunch = true;
	boolean isDrafting = false;
	/**
	 * parseReadResponse tests these two flags before its success branch, so while either is true a
	 * response is only logged and messageArray is left as it is.
	 */
	boolean isReadRequest = false;
	boolean isDeleteRequest = false;
	String sendMessageText = null;
	String deleteErrorText = null;
	String deleteStatusText = null;
	EditText chatEditText = null;

	protected ImageLoader imageLoader = ImageLoader.getInstance();
	DisplayImageOptions displayOptions;

	Animation slideDownAnim, slideUpAnim, paletteSlideDownAnim;
	Animation panelShowAnim;

	Button colorOneButton, colorTwoButton, colorThreeButton, colorFourButton,
			colorFiveButton, colorSixButton, colorSevenButton, colorEightButton,
			colorNineButton, colorTenButton, colorElevenButton,
			colorTwelveButton;

	/**
	 * Parallel to emoticonDrawables, twelve of each, so index i pairs a text code with its image.
	 */
	String[] emoticonCodes = new String[] { "(:01", "(:02", "(:03", "(:04",
			"(:05", "(:06", "(:07", "(:08", "(:09", "(:10", "(:11", "(:12" };

	int[] emoticonDrawables = new int[] { R.drawable.e1, R.drawable.e2,
			R.drawable.e3, R.drawable.e4, R.drawable.e5, R.drawable.e6,
			R.drawable.e7, R.drawable.e8, R.drawable.e9, R.drawable.e10,
			R.drawable.e11, R.drawable.e12 };

	Spanned emoticonSpan = null;
	String currentEmoticonCode = null;
	/**
	 * For each inserted emoticon, holds an index into emoticonCodes; only the first emoticonCount
	 * of the 30 slots are read.
	 */
	int emoticonPositions[] = new int[30];
	int emoticonCount = 0;

	boolean isPickingTime = false;
	boolean isClockShown = false;
	int selectedClockIndex = 0;
	String timeLimitText = null;

	TextView secondsText = null;
	com.wheel.WheelPicker clockWheel = null;
	LinearLayout clockContainer = null;
	/**
	 * Filled in onCreate with the labels "1" to "20" shown by clockWheel, so wheel index i shows i
	 * + 1.
	 */
	String clockValues[] = new String[20];

	public int requestType = 0;
	String receiverEmail = "", receiverName = "";
	/**
	 * Rows of the conversation as string maps keyed by the server field names. durationList holds
	 * each row's duration as an int at the same index, so both lists must change together.
	 */
	ArrayList<HashMap<String, String>> messageList = new ArrayList<HashMap<String, String>>();
	ArrayList<Integer> durationList = new ArrayList<Integer>();

	String colorValues[] = { "#4499FB", "#EB3A21", "#B83A9A", "#5CCD26" };
	String fontValues[] = { "15", "18", "10", "16" };
	String defaultColor = "#4499FB";
	int touchMode = 0;
	float baseFontSize = AppState.mediumTextSize;

	float fingerSpacing = 1.f;
	long mLastTapTime = 0;

	/**
	 * With Long.MAX_VALUE as its length the timer does not run out by itself in practice; it ticks
	 * every 1000 ms until onPause cancels it.
	 */
	CountDownTimer mCountDownTimer = new ProgressTimer(this, Long.MAX_VALUE, 1000L);

	private final com.wheel.ChangeListener clockChangeListener = new TimeSelectedListener(this);
	private final com.wheel.ItemClickListener clockClickListener = new ReadMessageWheelClickListener(this);
	private BroadcastReceiver refreshReceiver = new ReadMessageDataReceiver(this);

	void logTouchEvent(MotionEvent ev) {

		String actionNames[] = { "DOWN", "UP", "MOVE", "CANCEL", "OUTSIDE",
				"POINTER_DOWN", "POINTER_UP", "7?", "8?", "9?" };

		StringBuilder sb = new StringBuilder();
		int action = ev.getAction();
		int actionCode = action & MotionEvent.ACTION_MASK;
		// The masked action code indexes actionNames, which names codes 0 to 9.
		sb.append("event ACTION_").append(actionNames[actionCode]);
		if (actionCode == MotionEvent.ACTION_POINTER_DOWN
				|| actionCode == MotionEvent.ACTION_POINTER_UP) {
			// For pointer down and up, the bits above ACTION_POINTER_ID_SHIFT give the index of
			// the pointer that changed. A two-finger press might log event ACTION_POINTER_DOWN(pid
			// 1)[#0(pid 0)=120,300;#1(pid 1)=200,340].
			sb.append("(pid ").append(action >> MotionEvent.ACTION_POINTER_ID_SHIFT);
			sb.append(")");
		}
		sb.append("[");
		for (int i = 0; i < ev.getPointerCount(); i++) {
			sb.append("#").append(i);
			sb.append("(pid ").append(ev.getPointerId(i));
			sb.append(")=").append((int) ev.getX(i));
			sb.append(",").append((int) ev.getY(i));
			if (i + 1 < ev.getPointerCount())
				sb.append(";");
		}
		sb.append("]");
		Log.d("Touch", sb.toString());
	}

	/**
	 * Straight-line distance between the first two pointers, so the event must carry at least two;
	 * pointers 30 px apart across and 40 px apart down give 50.
	 */
	@SuppressLint("FloatMath")
	float getFingerSpacing(MotionEvent event) {
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return FloatMath.sqrt(x * x + y * y);
	}

	/**
	 * Pointer offsets kept from the previous getFingerDelta call. Both start at 0, so the first
	 * call returns the whole current offset rather than a change.
	 */
	float previousDeltaX = 0, previousDeltaY = 0;

	// Change of the horizontal pointer distance since the last call, or of
	// the vertical one when the horizontal distance did not change.
	final float getFingerDelta(MotionEvent event) {
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		// A stored x offset of 100 and a new one of 120 give deltaX 20, and that is what is
		// returned.
		float deltaX = x - previousDeltaX;
		float deltaY = y - previousDeltaY;
		previousDeltaX = x;
		previousDeltaY = y;
		if (deltaX == 0)
			return deltaY;
		else
			return deltaX;
	}

	/**
	 * Must run after the content view is set and before setClickListeners, which attaches
	 * listeners to the twelve buttons found here. It also fires the first conversation request and
	 * starts the timer.
	 */
	public void initViews() {
		colorOneButton = (Button) findViewById(R.id.btnCOneRead);
		colorTwoButton = (Button) findViewById(R.id.btnCTwoRead);
		colorThreeButton = (Button) findViewById(R.id.btnCThreeRead);
		colorFourButton = (Button) findViewById(R.id.btnCFourRead);
		colorFiveButton = (Button) findViewById(R.id.btnCFiveRead);
		colorSixButton = (Button) findViewById(R.id.btnCSixRead);
		colorSevenButton = (Button) findViewById(R.id.btnCSevenRead);
		colorEightButton = (Button) findViewById(R.id.btnCEightRead);
		colorNineButton = (Button) findViewById(R.id.btnCNineRead);
		colorTenButton = (Button) findViewById(R.id.btnCTenRead);
		colorElevenButton = (Button) findViewById(R.id.btnCElevanRead);
		colorTwelveButton = (Button) findViewById(R.id.btnCTwelvRead);

		loadConversationList();
		mCountDownTimer.start();

	}

	/**
	 * Asks the server to read the message at row pos of messageList, sending that row's "id"; pos
	 * must be a valid row, or get throws. Both flags are set before the task starts, and
	 * requestType keeps whatever value it had.
	 */
	public void loadMessage(int pos) {

		isReadRequest = true;
		isLoaded = true;

		AppState.requestParams = new ArrayList();
		AppState.requestParams.add(new BasicNameValuePair("moduleName",
				"readMessage"));
		AppState.requestParams.add(new BasicNameValuePair("messageID",
				messageList.get(pos).get("id")));

		// Cancelling first keeps a single request in flight.
		if (readTask != null)
			readTask.cancel(true);

		readTask = new ReadMessageRequestTask(this);
		readTask.execute();
	}

	/**
	 * Gives the list a fixed height equal to all of its rows, so it shows every row without
	 * scrolling itself. Each row is built through the adapter and measured at up to the list's
	 * width and any height. For 3 rows of 60 px with a 2 px divider, the height is 180 + 2 * 3 =
	 * 186. Does nothing when no adapter is set.
	 */
	public void setListViewHeightToContent(ListView myListView) {
		ListAdapter myListAdapter = myListView.getAdapter();
		if (myListAdapter == null) {
			return;
		}
		int totalHeight = 0;
		int adapterCount = myListAdapter.getCount();
		int width = View.MeasureSpec.makeMeasureSpec(myListView.getWidth(),
				View.MeasureSpec.AT_MOST);

		for (int size = 0; size < adapterCount; size++) {
			View listItem = myListAdapter.getView(size, null, myListView);
			listItem.measure(width, View.MeasureSpec.UNSPECIFIED);
			totalHeight += listItem.getMeasuredHeight();
		}

		ViewGroup.LayoutParams params = myListView.getLayoutParams();
		params.height = totalHeight + myListView.getDividerHeight()
				* (adapterCount);

		myListView.setLayoutParams(params);
		myListView.requestLayout();
	}

	public void handleNotification(String JsonString) {
		try {
			isLoaded = true;
			JSONObject Jobj = new JSONObject(JsonString);
			// Notifications "1" and "3" reload the list only while AppState.isDraftSaved is true.
			// That is set in onCreate and onResume and cleared in onPause. "2" is only logged.
			// Unparsable JSON is printed and ignored, but isLoaded is already set.
			if (Jobj.getString("Notification").equals("1")) {
				Log.i("ReadMessage notification is ", "1");
				if (AppState.isDraftSaved)
					loadConversationList();
			} else if (Jobj.getString("Notification").equals("2")) {
				Log.i("ReadMessage notification is ", "2");
			} else if (Jobj.getString("Notification").equals("3")) {
				Log.i("ReadMessage notification is ", "3");
				if (AppState.isDraftSaved)
					loadConversationList();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Shows a cancelable dialog whose single OK button is handled by ReadMessageCancelListener.
	 */
	public void showAlert(String title, String message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(ReadMessage.this);
		builder.setMessage(message).setTitle(title).setCancelable(true)
				.setNeutralButton(android.R.string.ok, new ReadMessageCancelListener(this));
		builder.show();
	}

	/**
	 * Rows are read from messageArray, which parseReadResponse fills; array is only checked for
	 * null. Both lists are cleared before the loop. A missing key (JSONException) or a non-numeric
	 * duration (NumberFormatException) part way through leaves them holding only the rows before
	 * it.
	 */
	public void parseMessageList(JSONArray array) throws JSONException {
		if (array == null)
			return;

		messageList.clear();
		durationList.clear();
		for (int i = 0; i < messageArray.length(); ++i) {
			HashMap<String,String> map = new HashMap<String,String>();
			JSONObject messageObject = messageArray.getJSONObject(i);
			// Only entries with status "New" are kept: statuses New, Read, New give two rows at
			// indices 0 and 1, with both durations in durationList.
			if (messageObject.getString("status").equals("New")) {
				map.put("created_date", messageObject.getString("created_date"));
				map.put("text", messageObject.getString("text"));
				map.put("bg_color", messageObject.getString("bg_color"));
				map.put("receiver", messageObject.getString("receiver"));
				map.put("modified_date",
						messageObject.getString("modified_date"));
				map.put("status", messageObject.getString("status"));
				map.put("font_size", messageObject.getString("font_size"));
				map.put("sender_email",
						messageObject.getString("sender_email"));
				map.put("sender", messageObject.getString("sender"));
				map.put("id", messageObject.getString("id"));
				map.put("duration", messageObject.getString("duration"));
				map.put("time", messageObject.getString("time"));
				map.put("filename", messageObject.getString("filename"));
				map.put("receiver_email",
						messageObject.getString("receiver_email"));
				map.put("is_taken_screenshot",
						messageObject.getString("is_taken_screenshot"));
				// Every row starts with is_progress_start set to "0".
				map.put("is_progress_start", "0");
				messageList.add(map);
				durationList.add(Integer.parseInt(messageObject
						.getString("duration")));
			}
		}

		// A fresh adapter is bound each time, and the list is then resized to its new rows.
		messageAdapter = new MessageAdapter(this, this);
		recentChatList.setAdapter(messageAdapter);
		setListViewHeightToContent(recentChatList);
	}

	/**
	 * Reads "success" first, so a response without it throws before any branch is taken.
	 */
	public void parseReadResponse(JSONObject response) throws JSONException {
		if (response != null) {
			successState = response.getString("success");
			if (isReadRequest) {
				Log.i("Read message response is ", response.toString());
			} else if (isDeleteRequest) {
				Log.i("Delete message response is ", response.toString());
			} else if (successState.equals("true")) {
				// On success the same "data" value is stored twice: as JSON text in
				// AppState.searchQuery and as an array in messageArray.
				AppState.searchQuery = response.getString("data");
				messageArray = response.getJSONArray("data");
			} else {
				errorText = response.getString("error");
				messageText = response.getString("message");
			}
		} else
			successState = "null";
	}

	/**
	 * initViews must already have found the colour buttons and onCreate must have found
	 * recentChatList; otherwise these calls throw NullPointerException.
	 */
	public void setClickListeners() {
		colorOneButton.setOnClickListener(new ColorOneListener(this));
		colorTwoButton.setOnClickListener(new ColorTwoListener(this));
		colorThreeButton.setOnClickListener(new ColorThreeListener(this));
		colorFourButton.setOnClickListener(new ColorFourListener(this));
		colorFiveButton.setOnClickListener(new ColorFiveListener(this));
		colorSixButton.setOnClickListener(new ColorSixListener(this));
		colorSevenButton.setOnClickListener(new ColorSevenListener(this));
		colorEightButton.setOnClickListener(new ColorEightListener(this));
		colorNineButton.setOnClickListener(new ColorNineListener(this));
		colorTenButton.setOnClickListener(new ColorTenListener(this));
		colorElevenButton.setOnClickListener(new ColorElevenListener(this));
		colorTwelveButton.setOnClickListener(new ColorTwelveListener(this));

		recentChatList
				.setOnItemLongClickListener(new MessageLongClickListener(this));
		recentChatList
				.setOnItemClickListener(new MessageItemClickListener(this));
	}

	/**
	 * Removes row i from messageList and durationList together so their indices stay aligned.
	 * Called with an int, durationList.remove drops by position, not by value. An out-of-range i
	 * throws in the first remove, is printed, and leaves both lists and the adapter unchanged.
	 */
	public void deleteMessage(int i) {
		try {
			messageList.remove(i);
			durationList.remove(i);
			messageAdapter = new MessageAdapter(this, this);
			recentChatList.setAdapter(messageAdapter);
			// AppState.isSelected is set only after a removal succeeds.
			AppState.isSelected = true;
			setListViewHeightToContent(recentChatList);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Same dialog as showAlert, but OK is handled by ReadMessageClearListener. Any exception from
	 * building or showing the dialog is swallowed, and then nothing is shown.
	 */
	public void showAlertSafely(String title, String message) {
		try {
			AlertDialog.Builder builder = new AlertDialog.Builder(ReadMessage.this);
			builder.setMessage(message).setTitle(title).setCancelable(true)
					.setNeutralButton(android.R.string.ok, new ReadMessageClearListener(this));
			builder.show();
		} catch (Exception e) {
		}
	}

	/**
	 * On failure the server's message goes to sendMessageText rather than messageText; on success
	 * AppState.isOnline is set.
	 */
	public void parseSendResponse(JSONObject response) throws JSONException {
		if (response != null) {
			successState = response.getString("success");
			if (successState.equals("true")) {
				AppState.isOnline = true;
			} else {
				errorText = response.getString("error");
				sendMessageText = response.getString("message");
			}
		} else
			successState = null;
	}

	/**
	 * Requests the conversation between AppState.userEmail as sender and the intent's
	 * receiverEmail, and sets requestType to 3. The previous task is cancelled first so only one
	 * request runs.
	 */
	public void loadConversationList() {
		requestType = 3;
		AppState.requestParams = new ArrayList();
		AppState.requestParams.add(new BasicNameValuePair("moduleName",
				"getConversationList"));
		AppState.requestParams.add(new BasicNameValuePair("senderEmail",
				AppState.userEmail));
		AppState.requestParams.add(new BasicNameValuePair("receiverEmail",
				receiverEmail));

		if (readTask != null)
			readTask.cancel(true);

		readTask = new ReadMessageRequestTask(this);
		readTask.execute();
	}

	// Replaces the emoticon span text in the input with the emoticon codes.
	public String replaceEmoticons() {
		// For each of the first emoticonCount entries, finds the span's text and puts the code at
		// emoticonPositions[i] in place of the character at its first match, rebuilding the string
		// one character at a time. With text ab#c, span text # and emoticonPositions[0] equal to
		// 2, the result is ab(:03c. Because each match is replaced, the next entry finds the next
		// occurrence; an absent span text leaves the text unchanged.
		String text = chatEditText.getText().toString();

		for (int i = 0; i < emoticonCount; i++) {
			String code = emoticonSpan.toString();
			currentEmoticonCode = emoticonCodes[emoticonPositions[i]];

			if (text.contains(code)) {

				int index = text.indexOf(code);
				char[] buffer = text.toCharArray();
				text = "";

				for (int j = 0; j < buffer.length; j++) {
					if (j == index)
						text = String.format("%s%s", text, currentEmoticonCode);
					else
						text = String.format("%s%s", text, buffer[j]);
				}
			}

		}

		return text;
	}

	/**
	 * Clears the draft held in shared AppState (content, cached file, image name, text, message
	 * kind, duration and its index) and the local isDrafting flag.
	 */
	public void resetChatState() {
		AppState.pendingContent = null;
		AppState.cacheFile = null;
		AppState.imageFileName = null;
		AppState.chatMessage = "";
		AppState.isTextMessage = false;
		AppState.isImageMessage = false;
		AppState.duration = "0";
		isDrafting = false;
		AppState.durationIndex = 0;
	}

	/**
	 * Views are looked up first, then initViews runs and only after it setClickListeners, which
	 * uses the colour buttons that initViews finds.
	 */
	@SuppressLint("DefaultLocale")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_read_message);
		AppState.isDraftSaved = true;
		Display display = getWindowManager().getDefaultDisplay();
		// refreshReceiver is registered here for the "WhatChat" action, and unregistered in
		// onDestroy.
		LocalBroadcastManager.getInstance(this).registerReceiver(
				refreshReceiver, new IntentFilter("WhatChat"));

		// Images are kept decoded in memory at up to 480 x 800, loaded on three threads at
		// priority 4, and queued tasks are served first in, first out. The global ImageLoader is
		// initialised here, before any image is displayed.
		@SuppressWarnings("deprecation")
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				getApplicationContext())
				.memoryCacheExtraOptions(480, 800)
				.threadPoolSize(3)
				.threadPriority(4)
				.denyCacheImageMultipleSizesInMemory()
				.tasksProcessingOrder(QueueProcessingType.FIFO)
				.defaultDisplayImageOptions(DisplayImageOptions.createSimple())
				.build();

		imageLoader.init(config);
		// Images show ic_empty while loading, on failure and for an empty URI. They are cached in
		// memory and on disk, decoded as RGB_565, and drawn with a 0 px corner radius.
		displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.ic_empty).showImageOnFail(R.drawable.ic_empty)
				.showImageForEmptyUri(R.drawable.ic_empty).cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565)
				.displayer(new RoundedBitmapDisplayer(0)).build();

		Intent incomingIntent = getIntent();
		// getStringExtra returns null for a missing extra, which replaces the empty-string
		// defaults; both values are also copied into AppState.
		receiverEmail = incomingIntent.getStringExtra("receiverEmail");
		receiverName = incomingIntent.getStringExtra("receiverName");

		AppState.chatReceiverName = receiverName;
		AppState.chatReceiverEmail = receiverEmail;

		titleText = (TextView) findViewById(R.id.titleTvReadMsg);
		cameraButton = (ImageButton) findViewById(R.id.tackcameraRead);
		sendButton = (Button) findViewById(R.id.sendRead);
		clockButton = (ImageButton) findViewById(R.id.clockRead);
		colorPickButton = (ImageButton) findViewById(R.id.tackColorRead);
		chatTextButton = (ImageButton) findViewById(R.id.chatTextRead);

		backButton = (ImageButton) findViewById(R.id.ibBackReadMsg);
		drawerButton = (ImageButton) findViewById(R.id.imgDrowerRead);
		addButton = (ImageButton) findViewById(R.id.imgAddReadMsg);
		chatEditText = (EditText) findViewById(R.id.chattextRead);

		tapChatText = (TextView) findViewById(R.id.tvTapChatRead);
		mainDrawerLayout = (RelativeLayout) findViewById(R.id.rlMainDrowerRead);
		colorPaletteLayout = (RelativeLayout) findViewById(R.id.colorPaletRead);
		recentChatList = (ListView) findViewById(R.id.lvRecentChat);
		scrollView = (ScrollView) findViewById(R.id.scReadMessage);

		// The input takes the full display height less 275 px.
		chatEditText.setHeight(display.getHeight() - 275);
		requestNotText = (TextView) findViewById(R.id.reqNot_ReadMsg);
		requestNotText.setVisibility(View.INVISIBLE);

		colorPaletteLayout.setVisibility(View.GONE);
		slideDownAnim = AnimationUtils.loadAnimation(this, R.anim.slide_down);
		slideUpAnim = AnimationUtils.loadAnimation(this, R.anim.silde_up);
		paletteSlideDownAnim = AnimationUtils.loadAnimation(this, R.anim.slide_down);

		panelShowAnim = AnimationUtils.loadAnimation(this, R.anim.silde_up);

		Intent cameraIntent = new Intent(this, My_Camere_Activity1.class);

		clockLayout = (RelativeLayout) findViewById(R.id.rlClockviewRead);
		clockContainer = (LinearLayout) findViewById(R.id.llClockviewRead);
		secondsText = (TextView) findViewById(R.id.secondRead);
		clockWheel = new com.wheel.WheelPicker(this);
		clockContainer.addView(clockWheel, new TableLayout.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, 1));

		// With two visible items, the wheel starts on index 0, which shows the label 1.
		for (int i = 0; i < 20; i++)
			clockValues[i] = String.format("%d", (i + 1));

		clockWheel.setViewAdapter(new com.wheel.ArrayWheelAdapter(this, clockValues));
		clockWheel.setVisibleItems(2);
		clockWheel.setCurrentItem(0);

		clockWheel.addChangingListener(clockChangeListener);
		clockWheel.addClickingListener(clockClickListener);
		clockLayout.setVisibility(View.INVISIBLE);

		AppState.customTypeface = Typeface.createFromAsset(getAssets(),
				"font/HelveticaNeue_Med.ttf");
		chatEditText.setTypeface(AppState.customTypeface);
		secondsText.setTypeface(AppState.customTypeface);

		chatEditText.setTextSize(AppState.mediumTextSize);
		secondsText.setTextSize(AppState.mediumTextSize);

		// The first conversation request and the timer both start here, before onResume cancels
		// and restarts the timer.
		initViews();
		mainDrawerLayout.setVisibility(View.INVISIBLE);
		setClickListeners();

		slideDownAnim.setAnimationListener(new ReadMessageInputHideListener(
				this));
		slideUpAnim
				.setAnimationListener(new ReadMessageInputShowListener(this));
		paletteSlideDownAnim
				.setAnimationListener(new ReadMessagePanelHideListener(this));
		panelShowAnim.setAnimationListener(new ReadMessagePanelShowListener(this));

		chatEditText
				.setOnTouchListener(new ReadMessagePinchZoomListener(this));
		drawerButton.setOnClickListener(new DrawerSlideDownClickListener(this));
		backButton.setOnClickListener(new CloseActivityListener(this));

		RelativeLayout layout = (RelativeLayout) findViewById(R.id.RelativeLayout3);
		layout.getViewTreeObserver().addOnGlobalLayoutListener(
				new KeyboardLayoutListener(this, layout));
		chatTextButton.setOnClickListener(new KeyboardToggleListener(this));
		colorPickButton.setOnClickListener(new ToggleVisibilityListener(this));
		tapChatText.setOnClickListener(new ShowAndAnimateListener(this));
		cameraButton.setOnClickListener(new StartIntentListener(this,
				cameraIntent));

		secondsText.setOnClickListener(new HideViewListener(this));
		chatEditText.setOnEditorActionListener(new EditorActionListener(this));
		sendButton.setOnClickListener(new SendMessageListener(this));

		addButton.setOnClickListener(new CloseReadListener(this));
		clockButton.setOnClickListener(new ShowOverlayListener(this));
	}

	/**
	 * Returns true without adding any items.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		LocalBroadcastManager.getInstance(this).unregisterReceiver(refreshReceiver);
	}

	/**
	 * Returning true consumes Back, so the default handling that would close the activity never
	 * runs; other keys go to the superclass.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Resets the wheel to its first value and AppState.minIndex and maxIndex to -1. Clears
	 * AppState.isDraftSaved so notifications stop reloading the list, and stops the timer and any
	 * running request.
	 */
	@Override
	public void onPause() {
		super.onPause();
		clockWheel.setCurrentItem(0);

		AppState.minIndex = -1;
		AppState.maxIndex = -1;
		AppState.isDraftSaved = false;

		if (mCountDownTimer != null)
			mCountDownTimer.cancel();

		if (readTask != null)
			readTask.cancel(true);

		// Sets the slide_in and slide_out animations for the transition that follows.
		overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
	}

	/**
	 * Restores the draft text from AppState.chatMessage and reapplies the shared text size. The
	 * adapter is rebound only when rows exist, so an empty list keeps its current adapter.
	 */
	@Override
	public void onResume() {
		chatEditText.setText(AppState.chatMessage);
		chatEditText.setTextSize(AppState.mediumTextSize);
		secondsText.setTextSize(AppState.mediumTextSize);

		if (messageList != null && messageList.size() > 0) {
			messageAdapter = new MessageAdapter(this, this);
			recentChatList.setAdapter(messageAdapter);
		}

		// initViews already started the timer; a second start would run a second chain of ticks.
		mCountDownTimer.cancel();
		mCountDownTimer.start();
		AppState.isDraftSaved = true;

		super.onResume();
	}

}
