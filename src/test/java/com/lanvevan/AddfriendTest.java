/*
 * Robolectric tests of the Addfriend screen. They cover recent chats with unread badges, the
 * friends list sectioned by letter, incoming requests, user search, phone-book contacts invited by
 * SMS, the entry buttons, the local broadcast, friend-row parsing and failed or lost replies.
 * setUp clears every static the screen reads, registers five users and acts as ann. Each test
 * first builds server-side state through the request, befriend and say helpers, then opens the
 * screen and settles before asserting. The sections helper prints a list as row titles with view
 * types, so one string checks both order and headers.
 */
package com.lanvevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.support.v4.content.LocalBroadcastManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AddfriendTest {
	/**
	 * ann's email, matching me("ann") in setUp; it is the sender in the recent-chat query of the
	 * first test.
	 */
	static final String ME = "ann@x.com";

	@Before
	public void setUp() throws Exception {
		Host.start();
		// Receivers of screens from earlier tests stay registered in the manager's static instance.
		Field manager = LocalBroadcastManager.class.getDeclaredField("mInstance");
		// mInstance is private, so it must be made accessible first; the null target works because
		// the field is static.
		manager.setAccessible(true);
		manager.set(null, null);
		// These statics outlive each activity, so they are reset for every test; -1 is the "no
		// selection" value.
		AppState.friendRequests = null;
		SharedData.friendList = null;
		AppState.friendSearchResults = null;
		AppState.registeredContacts = null;
		AppState.incomingRequestCount = 0;
		AppState.lastSelectedIndex = -1;
		AppState.isDeleting = AppState.isSelected = AppState.isDraftSaved = false;
		for (String name : new String[] { "ann", "Bob", "bea", "Cat", "Dan" })
			Host.register(name, name.toLowerCase() + "@x.com");
		me("ann");
	}

	@After
	public void tearDown() {
		Host.stop();
	}

	/** The device's phone book: name, email and phone of each contact. */
	static void contacts(String... entries) {
		// Each contact takes three entries and yields two rows, one for email and one for phone.
		// Twelve entries (four contacts) give 8 rows, and the contact at i = 3 fills rows 2 and 3.
		// Integer division drops a trailing partial contact.
		String[][] rows = new String[entries.length / 3 * 2][];
		for (int i = 0; i < entries.length; i += 3) {
			// Both rows of a contact carry the same id, "" + i, and the same name.
			rows[i / 3 * 2] = new String[] { "" + i, entries[i], Email.CONTENT_ITEM_TYPE, entries[i + 1] };
			rows[i / 3 * 2 + 1] = new String[] { "" + i, entries[i], Phone.CONTENT_ITEM_TYPE, entries[i + 2] };
		}
		PhonebookTest.DeviceContacts.rows = rows;
		// Registered under the contacts authority, so the screen's ContactsContract queries read
		// these rows.
		Robolectric.setupContentProvider(PhonebookTest.DeviceContacts.class, ContactsContract.AUTHORITY);
	}

	static String request(String from, String to) throws Exception {
		// Returns the id from the reply's data object; befriend passes it on as fID.
		return Host.succeed("addFriend", "userEmail", from + "@x.com", "friendEmail", to + "@x.com").getJSONObject("data").getString("id");
	}

	static void befriend(String a, String b) throws Exception {
		// The request goes from a to b, so b is the one who accepts.
		Host.succeed("addFriendAccept", "fID", request(a, b), "userEmail", b + "@x.com");
	}

	static void say(String from, String to) throws Exception {
		Host.succeed("newMessage", "senderEmail", from + "@x.com", "receiverEmail", to + "@x.com", "messageContent", "hi", "duration", "5");
	}

	/**
	 * Switches who the screen acts as; searchedUserGetsAFriendRequest uses it to open a second
	 * screen as dan.
	 */
	static void me(String name) {
		AppState.userName = name;
		AppState.userEmail = name + "@x.com";
	}

	static Addfriend open() {
		// setup() runs the activity through create, start and resume, and the settle follows so
		// the screen's first replies are in before any assert.
		Addfriend screen = Robolectric.buildActivity(Addfriend.class).setup().get();
		Host.settle();
		return screen;
	}

	static View row(ListView list, int i) {
		// No convertView is passed, so each call builds a fresh row from the adapter's current
		// data.
		return list.getAdapter().getView(i, null, list);
	}

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	static void yes() {
		// Confirms the newest dialog, which is the delete or remove prompt in these tests.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Host.settle();
	}

	/** The user's rows of the friendship list, as "status master>friend". */
	static String friendships(String name) throws Exception {
		JSONArray rows = Host.succeed("searchFriends", "userEmail", name + "@x.com").getJSONArray("data");
		StringBuilder sb = new StringBuilder();
		// One "status master>friend;" entry per row, for example "Request ann>Dan;".
		for (int i = 0; i < rows.length(); i++)
			sb.append(rows.getJSONObject(i).getString("status")).append(' ').append(rows.getJSONObject(i).getString("master"))
					.append('>').append(rows.getJSONObject(i).getString("friend")).append(';');
		return sb.toString();
	}

	static void pull(View view) {
		long t = SystemClock.uptimeMillis();
		// A down at y 5, a move to y 300 and an up at x 50 all share one timestamp, making a
		// 295-pixel downward drag on the view.
		for (int[] e : new int[][] { { MotionEvent.ACTION_DOWN, 5 }, { MotionEvent.ACTION_MOVE, 300 }, { MotionEvent.ACTION_UP, 300 } })
			view.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 50, e[1], 0));
	}

	@Test
	public void recentChatsShowBadgesRefreshOpenAndDelete() throws Exception {
		// Two messages from bob and one from ann to cat give two conversations: Cat, ann's latest,
		// comes first with no badge, and Bob follows with 2 unread.
		say("bob", "ann");
		say("bob", "ann");
		say("ann", "cat");
		Addfriend screen = open();
		ListView list = screen.refreshListView;
		assertEquals(2, list.getAdapter().getCount());
		View first = row(list, 0);
		View second = row(list, 1);
		assertEquals("Cat", text(first, R.id.tvUNameList));
		assertEquals("just now", text(first, R.id.tvMsgList));
		assertEquals(View.GONE, first.findViewById(R.id.tvNotiList).getVisibility());
		assertEquals("Bob", text(second, R.id.tvUNameList));
		assertEquals("2", text(second, R.id.tvNotiList));
		assertEquals("2", screen.searchBadge.getText().toString());

		// Dan's new message needs the pull to show: 3 rows, and the badge becomes Bob's 2 plus
		// Dan's 1.
		say("dan", "ann");
		pull(screen.pullToRefresh);
		Host.settle();
		assertEquals(3, list.getAdapter().getCount());
		assertEquals("3", screen.searchBadge.getText().toString());
		// The mode returns to 0 once the refresh has ended.
		assertEquals(0, screen.pullRefreshMode);

		// The newest conversation, Dan's, is now row 0, and clicking it opens ReadMessage with his
		// email and name.
		list.performItemClick(row(list, 0), 0, 0);
		Intent chat = Host.nextStarted();
		assertEquals(ReadMessage.class.getName(), chat.getComponent().getClassName());
		assertEquals("dan@x.com", chat.getStringExtra("receiverEmail"));
		assertEquals("Dan", chat.getStringExtra("receiverName"));

		// Row 2 is Bob's conversation with 2 unread; deleting it leaves 2 chats on the server and
		// a badge of 1, which is Dan's.
		list.getOnItemLongClickListener().onItemLongClick(list, row(list, 2), 2, 0);
		yes();
		assertEquals(2, Host.succeed("getRecentChatUserList", "senderEmail", ME).getJSONArray("data").length());
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("1", screen.searchBadge.getText().toString());
	}

	@Test
	public void friendsAreSectionedByLetterAndLongPressRemovesOne() throws Exception {
		// Three accepted friendships, one of them requested by bob.
		befriend("ann", "cat");
		befriend("bob", "ann");
		befriend("ann", "bea");
		Addfriend screen = open();
		screen.addItemLayout.performClick();
		assertEquals(View.VISIBLE, screen.addLayout.getVisibility());
		ListView list = screen.receiveListView;
		// Headers have view type 1 and friends type 0; ordering ignores case, so bea comes before
		// Bob.
		assertEquals("B1 bea0 Bob0 C1 Cat0 ", sections(list));

		list.performItemClick(row(list, 2), 2, 0);
		assertEquals("bob@x.com", Host.nextStarted().getStringExtra("receiverEmail"));
		// Row 0 is the "B" header, so clicking it starts nothing.
		list.performItemClick(row(list, 0), 0, 0);
		assertEquals(null, Host.nextStarted());

		// Removing Bob leaves B, bea, C, Cat; Cat moves up to row 3.
		list.getOnItemLongClickListener().onItemLongClick(list, row(list, 2), 2, 0);
		yes();
		assertFalse(friendships("ann").contains("Bob"));
		assertEquals(4, list.getAdapter().getCount());
		assertEquals("Cat", text(row(list, 3), R.id.row_title));

		// With no reply the waiting dialog still closes.
		Global.requestApiUrl = "https://localhost:1/api";
		list.getOnItemLongClickListener().onItemLongClick(list, row(list, 3), 3, 0);
		yes();
		assertFalse(screen.progressDialog.isShowing());
	}

	@Test
	public void startChatOffersTheAcceptedFriends() throws Exception {
		// Only bob is an accepted friend, and dan's request is still pending, so the picker lists
		// one friend.
		befriend("ann", "bob");
		request("dan", "ann");
		ActivityController<Addfriend> home = Robolectric.buildActivity(Addfriend.class).setup();
		Host.settle();
		home.get().startChatText.performClick();
		home.pause();
		Myfriend picker = Host.next(Myfriend.class);
		assertEquals(1, picker.receiveList.getAdapter().getCount());
		assertEquals("Bob", SharedData.filteredFriends.get(0).name);
	}

	@Test
	public void incomingRequestsShowABadgeAndAreAcceptedOrCancelled() throws Exception {
		request("bob", "ann");
		request("cat", "ann");
		Addfriend screen = open();
		// One pending request each from bob and cat gives a badge of 2.
		assertEquals("2", screen.addBadge.getText().toString());
		screen.requestsTabLayout.performClick();
		ListView list = screen.reqFriendListView;
		assertEquals(View.VISIBLE, list.getVisibility());
		assertEquals("Bob", text(row(list, 0), R.id.name_text));

		// newpassword is the accept control of a request row.
		row(list, 0).findViewById(R.id.newpassword).performClick();
		Host.settle();
		assertEquals("Friend added successfully!", Host.alertText());
		// After accepting, ann's rows hold "Accept ann>Bob", and Bob shows at row 1 of the friends
		// list, after the "B" header.
		assertTrue(friendships("ann").contains("Accept ann>Bob"));
		assertEquals("1", screen.addBadge.getText().toString());
		assertEquals("Bob", text(row(screen.receiveListView, 1), R.id.row_title));

		screen.requestsTabLayout.performClick();
		assertEquals("Cat", text(row(list, 0), R.id.name_text));
		row(list, 0).findViewById(R.id.reqCancel).performClick();
		Host.settle();
		assertEquals("Friend request cancelled!", Host.alertText());
		// The cancelled row keeps the request's direction, Cat>ann, and with no request left the
		// badge hides.
		assertTrue(friendships("ann").contains("Cancel Cat>ann"));
		assertEquals(View.GONE, screen.addBadge.getVisibility());
		assertEquals(0, list.getAdapter().getCount());
	}

	@Test
	public void searchedUserGetsAFriendRequest() throws Exception {
		Addfriend screen = open();
		screen.requestItemLayout.performClick();
		screen.searchTabLayout.performClick();
		assertEquals(View.VISIBLE, screen.searchFriendLayout.getVisibility());
		screen.searchInput.setText("Dan");
		// The search action sends the query; failedAndLostRepliesEndTheRequest shows that the done
		// action does too.
		screen.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		Host.settle();
		ListView results = screen.searchListView;
		assertEquals("Dan", text(row(results, 0), R.id.name_text));

		results.performItemClick(row(results, 0), 0, 0);
		Host.settle();
		// The result's status turns "Yes", and dan's rows record the request from ann.
		assertEquals("Yes", AppState.friendSearchResults.get(0).status);
		assertEquals("Request ann>Dan;", friendships("dan"));

		me("dan");
		// As dan, a new screen shows ann's incoming request and a badge of 1.
		Addfriend other = open();
		assertEquals("1", other.addBadge.getText().toString());
		assertEquals("ann", text(row(other.reqFriendListView, 0), R.id.name_text));
	}

	@Test
	public void contactsOutsideTheAppAreSectionedAndInvitedBySms() throws Exception {
		contacts("Zoe", "zoe@y.com", "555", "Amy", "amy@y.com", "222", "adam", "adam@y.com", "111", "Bob", "bob@x.com", "333");
		Addfriend screen = open();
		screen.requestItemLayout.performClick();
		screen.searchTabLayout.performClick();
		screen.phonebookTabLayout.performClick();
		ListView list = screen.requestListView;
		assertEquals(View.VISIBLE, list.getVisibility());
		assertEquals(View.GONE, screen.searchFriendLayout.getVisibility());
		assertEquals("A1 adam0 Amy0 Z1 Zoe0 ", sections(list));

		// Row 2 is Amy: the invite opens the SMS app with her phone, 222, and a body naming user
		// ann.
		row(list, 2).findViewById(R.id.row_initial).performClick();
		Intent sms = Host.nextStarted();
		assertEquals(Intent.ACTION_VIEW, sms.getAction());
		assertEquals("vnd.android-dir/mms-sms", sms.getType());
		assertEquals("222", sms.getStringExtra("address"));
		assertTrue(sms.getStringExtra("sms_body").contains("Username ann"));
		// A second click on the same row starts no further intent.
		row(list, 2).findViewById(R.id.row_initial).performClick();
		assertEquals(null, Host.nextStarted());
	}

	@Test
	public void entryPointsAndTheLocalBroadcast() throws Exception {
		ActivityController<Addfriend> home = Robolectric.buildActivity(Addfriend.class).setup();
		Host.settle();
		Addfriend screen = home.get();
		screen.addItemLayout.performClick();
		// Going from the add item to the search item shows the search layout, titled "Chats".
		screen.searchItemLayout.performClick();
		assertEquals(View.VISIBLE, screen.searchLayout.getVisibility());
		assertEquals("Chats", screen.titleText.getText().toString());
		screen.startChatText.performClick();
		assertEquals(Myfriend.class.getName(), Host.nextStarted().getComponent().getClassName());
		screen.chatSelIcon.performClick();
		assertEquals(Myfriend.class.getName(), Host.nextStarted().getComponent().getClassName());
		screen.syncButton.performClick();
		assertEquals(SettingNew.class.getName(), Host.nextStarted().getComponent().getClassName());

		say("bob", "ann");
		// The first broadcast carries no data extra, the second carries a notification; after
		// both, bob's chat is listed.
		Intent push = new Intent("WhatChat").putExtra("data", "{\"Notification\":\"1\"}");
		LocalBroadcastManager.getInstance(screen).sendBroadcast(new Intent("WhatChat"));
		LocalBroadcastManager.getInstance(screen).sendBroadcast(push);
		Host.settle();
		assertEquals(1, screen.refreshListView.getAdapter().getCount());
		screen.findViewById(R.id.back_1).performClick();
		assertTrue(screen.isFinishing());

		// Once gone, the screen hears no more broadcasts.
		home.pause().stop().destroy();
		// cat's later message does not show, so the count stays 1.
		say("cat", "ann");
		LocalBroadcastManager.getInstance(screen).sendBroadcast(push);
		Host.settle();
		assertEquals(1, screen.refreshListView.getAdapter().getCount());
	}

	@Test
	public void friendRowsSetRequestsFriendsAndTheBadge() throws Exception {
		Addfriend screen = open();
		// Eve is already known as an accepted friend with an empty id.
		AppState.friendRequests = new ArrayList<FriendRequest>(Arrays.asList(new FriendRequest("", "Eve", "eve@x.com", "Accept", "", false)));
		JSONArray rows = new JSONArray();
		// Rows: ann>Bob and Cat>ann accepted, Dan>ann, ann>Fay and ann>Eve requested, ann>Gus
		// cancelled.
		String[][] data = { { "1", "ann", "Accept", "Bob" }, { "2", "Cat", "Accept", "ann" }, { "3", "Dan", "Request", "ann" },
				{ "4", "ann", "Request", "Fay" }, { "5", "ann", "Request", "Eve" }, { "6", "ann", "Cancel", "Gus" } };
		for (String[] r : data)
			rows.put(new JSONObject().put("id", r[0]).put("master", r[1]).put("master_email", r[1].toLowerCase() + "@x.com")
					.put("status", r[2]).put("friend", r[3]).put("friend_email", r[3].toLowerCase() + "@x.com").put("profile_picture", ""));
		screen.parseFriendData(rows, null);
		Host.settle();
		StringBuilder all = new StringBuilder();
		for (FriendRequest f : AppState.friendRequests)
			all.append(f.name).append(' ').append(f.status).append(' ').append(f.sentByUser).append(' ').append(f.id).append(';');
		// Eve keeps Accept but takes id 5 from her row, Bob is added, and Fay is marked as sent by
		// the user. Cat's accepted row, Dan's incoming request and Gus's cancelled row are not
		// added.
		assertEquals("Eve Accept false 5;Bob Accept false 1;Fay Request true 4;", all.toString());
		// Dan's incoming request and Fay's outgoing one both go to requestItems, but only Dan's
		// counts in the badge.
		assertEquals("Dan", screen.requestItems.get(0).name);
		assertEquals("Fay", screen.requestItems.get(1).name);
		assertEquals("1", screen.addBadge.getText().toString());
		assertEquals("B1 Bob0 E1 Eve0 ", sections(screen.receiveListView));
	}

	static String sections(ListView list) {
		StringBuilder rows = new StringBuilder();
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			rows.append(text(row(list, i), R.id.row_title)).append(list.getAdapter().getItemViewType(i)).append(' ');
		return rows.toString();
	}

	@Test
	public void failedAndLostRepliesEndTheRequest() throws Exception {
		Addfriend screen = open();
		screen.searchInput.setText("Nobody");
		// The done action submits the search as well.
		screen.searchInput.onEditorAction(EditorInfo.IME_ACTION_DONE);
		Host.settle();
		assertEquals("No user is named Nobody.", Host.alertText());
		// The failed search does not leave the next reply read as a search result.
		say("bob", "ann");
		pull(screen.pullToRefresh);
		Host.settle();
		assertEquals(1, screen.refreshListView.getAdapter().getCount());

		// No reply at all: nothing is shown and the refresh ends.
		Global.requestApiUrl = "https://localhost:1/api";
		pull(screen.pullToRefresh);
		Host.settle();
		// With no reply the request ends, the refresh mode resets, and the alert is still the
		// earlier one, so nothing new is shown.
		assertFalse(screen.requestInFlight);
		assertEquals(0, screen.pullRefreshMode);
		assertEquals("No user is named Nobody.", Host.alertText());

		// A registered-user search that cannot go out leaves no flag for the next reply.
		AppState.phoneContacts = new ArrayList<PhoneContact>(Arrays.asList(new PhoneContact("Zoe", "zoe@y.com", "5", "No")));
		screen.requestInFlight = true;
		screen.searchRegisteredUsers();
		assertFalse(screen.registeredSearch);
	}
}
