/*
 * Drives ReadMessage, ImageDisplay, ChatScreen and Myfriend under Robolectric, against an API
 * server started for each test in which amy, ben and cal are registered. Messages are seeded and
 * checked by direct API posts through the helpers text, conversation and received. Screens are
 * built, clicked and then settled through Host, so their background tasks and looper timers finish
 * before anything is asserted. Timed reads move forward by advancing the main looper's clock one
 * second at a time. AppState and SharedData are static and shared by every screen, so a test sets
 * who is signed in before it opens a screen, and setUp clears what an earlier test left.
 */
package com.lanvevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.content.LocalBroadcastManager;
import android.text.SpannedString;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** Reading, viewing a photo once, deleting and replying in ReadMessage; composing from Myfriend. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {
	/**
	 * The name part of each email is also that user's name, as setUp registers them.
	 */
	static final String AMY = "amy@x.org", BEN = "ben@x.org", CAL = "cal@x.org";

	@Before
	public void setUp() throws Exception {
		Host.start();
		// A fresh process: no screen left open by an earlier test hears the pushes.
		Field instance = LocalBroadcastManager.class.getDeclaredField("mInstance");
		// mInstance is a private static field, so reflection must make it accessible before it is
		// nulled; the next getInstance then builds a manager with no receivers.
		instance.setAccessible(true);
		instance.set(null, null);
		// MessageSender reads these static flags and the chat text, so values left by an earlier
		// test would change what it sends.
		AppState.chatMessage = "";
		AppState.isTextMessage = AppState.isImageMessage = SharedData.sendToAll = SharedData.multipleRecipients = false;
		// Forgets earlier dialogs, so getLatestAlertDialog sees only this test's.
		ShadowAlertDialog.reset();
		// Registration posts to the running server, so it has to come after Host.start.
		for (String name : new String[] { "amy", "ben", "cal" })
			Host.register(name, name + "@x.org");
	}

	@After
	public void tearDown() {
		Host.stop();
	}

	/**
	 * Sends a text with a duration of two seconds and returns the new message's id, read from the
	 * first entry of the reply's data array.
	 */
	static String text(String from, String to, String text) throws Exception {
		JSONObject sent = Host.succeed("newMessage", "senderEmail", from, "receiverEmail", to, "messageContent", text, "duration", "2");
		return sent.getJSONArray("data").getJSONObject(0).getString("id");
	}

	/**
	 * The messages between the two users as getConversationList returns them; the tests index into
	 * it in the order the messages were sent.
	 */
	static JSONArray conversation(String a, String b) throws Exception {
		return Host.succeed("getConversationList", "senderEmail", a, "receiverEmail", b).getJSONArray("data");
	}

	/**
	 * Walks the conversations with the other two users in AMY, BEN, CAL order and keeps the texts
	 * addressed to user, each in its conversation's order; the user's own email takes an empty
	 * array instead of a query.
	 */
	static List<String> received(String user) throws Exception {
		List<String> texts = new ArrayList<String>();
		for (String other : new String[] { AMY, BEN, CAL }) {
			JSONArray list = other.equals(user) ? new JSONArray() : conversation(user, other);
			for (int i = 0; i < list.length(); i++)
				if (list.getJSONObject(i).getString("receiver_email").equals(user))
					texts.add(list.getJSONObject(i).getString("text"));
		}
		return texts;
	}

	/**
	 * Sets who the app treats as signed in; the email follows the pattern that setUp registers.
	 */
	static void signIn(String name) {
		AppState.userName = name;
		AppState.userEmail = name + "@x.org";
	}

	/**
	 * The extras name the other side of the conversation; settling lets the screen's load finish,
	 * and the controller is returned so that tests can pause, resume or destroy the screen.
	 */
	static ActivityController<ReadMessage> reading(String email, String name) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReadMessage.class)
				.putExtra("receiverEmail", email).putExtra("receiverName", name);
		ActivityController<ReadMessage> controller = Robolectric.buildActivity(ReadMessage.class, intent).setup();
		Host.settle();
		return controller;
	}

	static ReadMessage open(String email, String name) {
		return reading(email, name).get();
	}

	/**
	 * Child views exist only after the list has been laid out on the looper, so this waits up to
	 * 20 s for the row; getChildAt gives null if it never appears.
	 */
	static View row(ListView list, int position) {
		Host.until(() -> list.getChildCount() > position);
		return list.getChildAt(position);
	}

	static void tap(ListView list, int position) {
		// The position is also passed as the row id.
		list.performItemClick(row(list, position), position, position);
		Host.settle();
	}

	/**
	 * The message has to match exactly, character for character.
	 */
	static AlertDialog dialog(String message) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(message, shadowOf(dialog).getMessage().toString());
		return dialog;
	}

	/**
	 * button is an AlertDialog.BUTTON_ constant; settling lets whatever the press starts run to
	 * its end.
	 */
	static void ok(String message, int button) {
		dialog(message).getButton(button).performClick();
		Host.settle();
	}

	/**
	 * One pointer per x, with ids 0, 1, … and y 0; for example touch(ACTION_MOVE, 90, 210) puts
	 * two fingers at x 90 and x 210.
	 */
	static MotionEvent touch(int action, float... xs) {
		MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[xs.length];
		MotionEvent.PointerCoords[] at = new MotionEvent.PointerCoords[xs.length];
		for (int i = 0; i < xs.length; i++) {
			ids[i] = new MotionEvent.PointerProperties();
			ids[i].id = i;
			at[i] = new MotionEvent.PointerCoords();
			at[i].x = xs[i];
		}
		return MotionEvent.obtain(0, 0, action, xs.length, ids, at, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	/** Spreads two fingers on a text field: one size step up. */
	static void pinch(View field) {
		field.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100));
		// Shifting 1 by 8 puts pointer index 1 into the action, so this is the second finger
		// landing at x 200 while the first stays at 100.
		field.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << 8), 100, 200));
		// The fingers go from 100 apart to 120 apart.
		field.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 90, 210));
		field.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 90));
	}

	@Test
	public void readingCountsDownEachSecondAndRemovesTheMessage() throws Exception {
		// This one is read through the API before the screen opens; it keeps index 0 of the
		// conversation.
		Host.succeed("readMessage", "messageID", text(AMY, BEN, "seen"));
		String id = text(AMY, BEN, "hello");
		text(AMY, BEN, "again");
		signIn("ben");
		ActivityController<ReadMessage> controller = reading(AMY, "amy");
		ReadMessage screen = controller.get();
		// Only New messages are listed.
		assertEquals(2, screen.recentChatList.getAdapter().getCount());
		assertEquals("hello", screen.messageList.get(0).get("text"));

		// Each tap starts that row's timer; the first tap marks hello as Read on the server, and
		// hello stays at index 1, after seen.
		tap(screen.recentChatList, 0);
		tap(screen.recentChatList, 1);
		assertEquals("1", screen.messageList.get(0).get("is_progress_start"));
		assertEquals("Read", conversation(BEN, AMY).getJSONObject(1).getString("status"));
		assertEquals(id, conversation(BEN, AMY).getJSONObject(1).getString("id"));
		// One second of the two-second duration has passed, so the bar shows 1 of 2.
		Host.advance(1000);
		assertEquals(1, screen.progressBar.getProgress());
		assertEquals(2, screen.progressBar.getMax());
		// At two seconds both rows are still in the list.
		Host.advance(1000);
		assertEquals(2, screen.messageList.size());
		// Both go on the same tick.
		Host.advance(1000);
		assertEquals(0, screen.recentChatList.getAdapter().getCount());

		// Back from the camera, a push reloads the open conversation; a broadcast with no extras
		// is only logged.
		screen.cameraButton.performClick();
		// The pause and resume model the return from the camera screen.
		controller.pause().resume();
		text(AMY, BEN, "later");
		// It is sent before the push, so the reload counted below comes from the push alone.
		LocalBroadcastManager.getInstance(screen).sendBroadcast(new Intent("WhatChat"));
		push();
		// Only later is listed, since the two earlier messages were removed after being read.
		assertEquals(1, screen.recentChatList.getAdapter().getCount());

		// Closed, the screen hears no more pushes; the one open now does.
		controller.pause().stop().destroy();
		ReadMessage other = open(AMY, "amy");
		text(AMY, BEN, "last");
		push();
		// The destroyed screen still counts 1, so its receiver heard nothing after it was closed.
		assertEquals(2, other.recentChatList.getAdapter().getCount());
		assertEquals(1, screen.recentChatList.getAdapter().getCount());
	}

	/**
	 * A broadcast with the C2DM receive action, carrying a JSON data extra and the text of the
	 * notification; settling lets the reload that follows finish.
	 */
	static void push() {
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE")
				.putExtra("data", "{\"Notification\":\"1\"}").putExtra("message", "amy sent you a message"));
		Host.settle();
	}

	/** A photo from amy to ben, sent the way ChatScreen and DecodeImageActivity send one. */
	static void photo(String duration) throws Exception {
		// A real 8x8 JPEG, so the upload has a decodable image and the viewer gets a drawable.
		File jpeg = File.createTempFile("photo", ".jpg");
		try (FileOutputStream out = new FileOutputStream(jpeg)) {
			Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		// MessageSender takes sender, receiver, kind, file and duration from static state, so all
		// of them are set before sendMessage.
		signIn("amy");
		AppState.chatReceiverName = "ben";
		AppState.chatReceiverEmail = BEN;
		AppState.isImageMessage = true;
		AppState.cacheFile = jpeg;
		AppState.duration = duration;
		// The reply's success field has to be the string true.
		assertEquals("true", new MessageSender(null).sendMessage().getString("success"));
		// Turned off so that later sends in the same test are not taken as photos.
		AppState.isImageMessage = false;
	}

	@Test
	public void photoIsViewedOnceThenClosesOrAsksBeforeClosing() throws Exception {
		// Two photos to ben, of 2 and 9 seconds.
		photo("2");
		photo("9");
		signIn("ben");
		ReadMessage screen = open(AMY, "amy");
		assertEquals(2, screen.recentChatList.getAdapter().getCount());

		tap(screen.recentChatList, 0);
		assertEquals(Arrays.asList(9), screen.durationList);
		ImageDisplay display = Host.next(ImageDisplay.class);
		assertNotNull(display.imageView.getDrawable());
		assertEquals("Read", conversation(BEN, AMY).getJSONObject(0).getString("status"));
		// The timer shows two digits: with the 2-second photo it reads 01 once set up, and one
		// more second ends the viewing.
		assertEquals("01", display.timerView.getText().toString());
		Host.advance(1000);
		assertTrue(display.isFinishing());

		tap(screen.recentChatList, 0);
		display = Host.next(ImageDisplay.class);
		display.findViewById(R.id.ibCloseImage).performClick();
		// The negative button keeps the viewer open; only the positive one closes it.
		ok("You are not allow to see this image again. are you sure?", AlertDialog.BUTTON_NEGATIVE);
		assertFalse(display.isFinishing());
		display.findViewById(R.id.ibCloseImage).performClick();
		ok("You are not allow to see this image again. are you sure?", AlertDialog.BUTTON_POSITIVE);
		assertTrue(display.isFinishing());

		// A photo that cannot be loaded is alerted; OK closes the viewer.
		Intent missing = new Intent().putExtra("duration", "5").putExtra("imgUri", "uploads/0.jpg").putExtra("msgId", "0");
		display = Robolectric.buildActivity(ImageDisplay.class, missing).setup().get();
		Host.settle();
		ok("Sorry, photo can not be loaded!", AlertDialog.BUTTON_NEUTRAL);
		assertTrue(display.isFinishing());
	}

	@Test
	public void aRecycledRowShowsItsOwnKind() throws Exception {
		// photo leaves amy signed in, so this opens her view of the conversation with ben, with
		// the photo first and the text second.
		photo("2");
		text(AMY, BEN, "hi");
		ListView list = open(BEN, "ben").recentChatList;
		// Row 1 is built from the view that row 0 returned, as a list recycles rows, so the text
		// row has to hide the photo part that the recycled view had shown.
		View photoRow = list.getAdapter().getView(0, null, list);
		assertEquals(View.VISIBLE, photoRow.findViewById(R.id.rlDispImg).getVisibility());
		View textRow = list.getAdapter().getView(1, photoRow, list);
		assertEquals(View.VISIBLE, textRow.findViewById(R.id.rlDispMsg).getVisibility());
		assertEquals(View.GONE, textRow.findViewById(R.id.rlDispImg).getVisibility());
	}

	@Test
	public void longPressDeletesTheMessage() throws Exception {
		// Two texts to ben; only the second is opened below.
		text(AMY, BEN, "bye");
		text(AMY, BEN, "read");
		signIn("ben");
		ReadMessage screen = open(AMY, "amy");
		ListView list = screen.recentChatList;
		// Only read is tapped, so its two-second timer starts while bye stays untimed.
		tap(list, 1);
		Host.advance(1000);
		// A long press on the untimed first row asks to delete it; confirming removes bye on the
		// server, and read moves to index 0 of the conversation.
		list.getOnItemLongClickListener().onItemLongClick(list, row(list, 0), 0, 0);
		ok("Do you want to delete this message?", AlertDialog.BUTTON_POSITIVE);
		assertEquals("read", conversation(BEN, AMY).getJSONObject(0).getString("text"));
		// The row left keeps its own time: 1 s more to 0, then it goes.
		Host.advance(2000);
		assertEquals(0, list.getAdapter().getCount());
	}

	@Test
	public void replyGoesWithColourSizeAndTimeLimit() throws Exception {
		text(AMY, BEN, "hi");
		signIn("ben");
		ReadMessage screen = open(AMY, "amy");
		// The camera button starts My_Camere_Activity1, which is not built here.
		screen.cameraButton.performClick();
		assertEquals(My_Camere_Activity1.class.getName(), Host.nextStarted().getComponent().getClassName());

		// With an empty field the send stops at this dialog.
		screen.sendButton.performClick();
		dialog("Please write  your message!");
		// The emoticon shown as X goes out as its code, the fifth.
		screen.chatEditText.setText("see you X");
		// emoticonSpan is what the field shows, and emoticonPositions with emoticonCount tell the
		// send which code to put in: index 4, counting from zero, for the one emoticon.
		screen.emoticonSpan = new SpannedString("X");
		screen.emoticonPositions[0] = 4;
		screen.emoticonCount = 1;
		screen.sendButton.performClick();
		// Text alone is not enough while no time has been chosen.
		dialog("Please add a time limit!");

		// The palette shows or hides only after the looper clock runs on, so each click on the
		// picker is followed by one second.
		screen.colorPickButton.performClick();
		Host.advance(1000);
		assertEquals(View.VISIBLE, screen.colorPaletteLayout.getVisibility());
		// Colour two goes out as #EB3A21 and the pinch as font size 19, as the last assertion
		// checks.
		screen.colorTwoButton.performClick();
		screen.colorPickButton.performClick();
		Host.advance(1000);
		assertEquals(View.GONE, screen.colorPaletteLayout.getVisibility());
		pinch(screen.chatEditText);
		screen.clockButton.performClick();
		assertEquals(View.VISIBLE, screen.clockLayout.getVisibility());
		// Wheel item 4 goes out as a duration of 5: the item index plus one, as item 2 gives 3 in
		// compose.
		screen.clockWheel.setCurrentItem(4);
		// Tapping the seconds label closes the clock as INVISIBLE, not GONE.
		screen.secondsText.performClick();
		assertEquals(View.INVISIBLE, screen.clockLayout.getVisibility());
		screen.sendButton.performClick();
		Host.settle();
		ok("Message has been sent successfully.", AlertDialog.BUTTON_NEUTRAL);
		// The field is cleared once the send has been confirmed.
		assertEquals("", screen.chatEditText.getText().toString());

		// Index 1 is ben's reply, sent after amy's hi at index 0.
		JSONObject sent = conversation(AMY, BEN).getJSONObject(1);
		assertEquals(Arrays.asList("see you (:05", "#EB3A21", "19", "5", BEN, AMY),
				Arrays.asList(sent.getString("text"), sent.getString("bg_color"), sent.getString("font_size"),
						sent.getString("duration"), sent.getString("sender_email"), sent.getString("receiver_email")));
	}

	/** Writes and sends the message in the ChatScreen that Myfriend opened; its OK closes it. */
	static void compose(String text) {
		// The proceed button on Myfriend started ChatScreen; it is built here from that intent.
		ChatScreen chat = Host.next(ChatScreen.class);
		chat.cameraButton.performClick();
		assertEquals(My_Camere_Activity1.class.getName(), Host.nextStarted().getComponent().getClassName());
		chat.sendButton.performClick();
		dialog("Please write  your message!");
		chat.chatInput.setText(text);
		chat.chatInput.onEditorAction(EditorInfo.IME_ACTION_SEND);
		// Colour nine goes out as #2F70C0, and wheel item 2 as a duration of 3.
		chat.colorButtonNine.performClick();
		pinch(chat.chatInput);
		chat.clockButton.performClick();
		chat.clockWheel.setCurrentItem(2);
		chat.sendButton.performClick();
		Host.settle();
		ok("Message has been sent successfully.", AlertDialog.BUTTON_NEUTRAL);
		assertTrue(chat.isFinishing());
	}

	/**
	 * friend accepts the request that user sent, using the request id taken from the reply's data.
	 */
	static void befriend(String user, String friend) throws Exception {
		JSONObject request = Host.succeed("addFriend", "userEmail", user, "friendEmail", friend).getJSONObject("data");
		Host.succeed("addFriendAccept", "fID", request.getString("id"), "userEmail", friend);
	}

	@Test
	public void composesToOneSeveralOrAllFriends() throws Exception {
		befriend(AMY, BEN);
		befriend(AMY, CAL);
		signIn("amy");
		// The rows Myfriend shows come from this static list, ben first and cal second, which is
		// filled by hand here.
		SharedData.friendList = new ArrayList<Friend>(Arrays.asList(new Friend("ben", BEN, ""), new Friend("cal", CAL, "")));
		ActivityController<Myfriend> controller = Robolectric.buildActivity(Myfriend.class).setup();
		Myfriend screen = controller.get();
		ListView list = screen.receiveList;
		assertEquals(2, list.getAdapter().getCount());
		// With no friend ticked, proceeding only shows this alert.
		screen.findViewById(R.id.btnProceedMyfriend).performClick();
		ok("Select your friend to send message !", AlertDialog.BUTTON_NEUTRAL);

		EditText search = (EditText) screen.findViewById(R.id.etSearchMyfriend);
		// The filter ignores case: CA matches cal alone.
		search.setText("CA");
		assertEquals(1, list.getAdapter().getCount());
		// A tick on a friend the filter then hides is not sent to.
		tap(list, 0);
		search.setText("zz");
		screen.findViewById(R.id.btnProceedMyfriend).performClick();
		ok("Select your friend to send message !", AlertDialog.BUTTON_NEUTRAL);
		// With the filter cleared, both rows are ticked, so the first compose goes to ben and to
		// cal.
		search.setText("");
		tap(list, 0);
		tap(list, 1);
		screen.findViewById(R.id.btnProceedMyfriend).performClick();
		compose("to both");
		// The ticks survive the return from ChatScreen, so tapping row 1 unticks cal and the
		// second compose goes to ben alone.
		controller.pause().resume();
		tap(list, 1);
		screen.findViewById(R.id.btnProceedMyfriend).performClick();
		compose("to ben");
		controller.pause().resume();
		// Select all ticks every row, which each row shows by making its newpassword view visible.
		screen.findViewById(R.id.btnSelectAllMyfriend).performClick();
		Host.settle();
		for (int i = 0; i < 2; i++)
			assertEquals(View.VISIBLE, row(list, i).findViewById(R.id.newpassword).getVisibility());
		screen.findViewById(R.id.btnProceedMyfriend).performClick();
		compose("to all");

		// ben has all three texts in the order they were sent; cal lacks the one sent to ben
		// alone.
		assertEquals(Arrays.asList("to both", "to ben", "to all"), received(BEN));
		assertEquals(Arrays.asList("to both", "to all"), received(CAL));
		// The first message to cal carries the colour, size and time chosen in compose.
		JSONObject sent = conversation(AMY, CAL).getJSONObject(0);
		assertEquals(Arrays.asList("#2F70C0", "19", "3"),
				Arrays.asList(sent.getString("bg_color"), sent.getString("font_size"), sent.getString("duration")));
		screen.findViewById(R.id.ibBackMyfriend).performClick();
		assertTrue(screen.isFinishing());
	}

	@Test
	public void senderTextWinsOverPhotoAndAllWinsOverSeveral() throws Exception {
		befriend(AMY, BEN);
		befriend(AMY, CAL);
		signIn("amy");
		// Both kinds are flagged together; the texts received below show that the text is what
		// went.
		AppState.isTextMessage = AppState.isImageMessage = true;
		// A file that does not exist; the sends below still deliver their text.
		AppState.cacheFile = new File("missing.jpg");
		AppState.chatMessage = "t";
		AppState.bgColor = "#000000";
		AppState.fontSize = "18";
		AppState.duration = "3";
		// recipientNames holds only ben, yet cal also gets t, because sendToAll is set along with
		// multipleRecipients.
		SharedData.recipientNames = "ben";
		SharedData.sendToAll = SharedData.multipleRecipients = true;
		new MessageSender(null).sendMessage();
		AppState.chatMessage = "u";
		// With sendToAll off, the recipient list is used, so u reaches ben and not cal.
		SharedData.sendToAll = false;
		new MessageSender(null).sendMessage();
		assertEquals(Arrays.asList("t", "u"), received(BEN));
		assertEquals(Arrays.asList("t"), received(CAL));

		// A photo to all with no caption goes with empty text.
		AppState.isTextMessage = false;
		SharedData.sendToAll = true;
		AppState.caption = null;
		// createTempFile gives an empty file; the send still reports success.
		AppState.cacheFile = File.createTempFile("photo", ".jpg");
		assertEquals("true", new MessageSender(null).sendMessage().getString("success"));
		assertEquals(Arrays.asList("t", "u", ""), received(BEN));
		// A send with no reply gives none, not the reply before.
		Global.requestApiUrl = "https://localhost:1/api";
		assertNull(new MessageSender(null).sendMessage());
	}
}
