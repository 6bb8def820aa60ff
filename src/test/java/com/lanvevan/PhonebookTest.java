/*
 * Runs Phonebook and Addfriend against a content provider registered under the contacts authority,
 * whose fixed rows hold four contacts, and against an API server on which me and ann are
 * registered. setUp builds Phonebook with me signed in and settles it, so each test starts with
 * the device contacts loaded and the server's answer about them applied. The tests check the
 * loaded contacts, which of them are listed for invitation, the SMS intent that Done opens for the
 * ticked ones, and parseContacts called directly.
 */
package com.lanvevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
public class PhonebookTest {
	/** Stand-in for the device's contacts: data rows (contact id, name, mimetype, value). */
	public static class DeviceContacts extends ContentProvider {
		/**
		 * Each row is one data item: Bob has a name row, a phone and an email; Ed has only an
		 * email; Ann and Cy have an email and a phone.
		 */
		static final String[][] ROWS = { { "1", "Ann", Email.CONTENT_ITEM_TYPE, "ann@x.com" },
				{ "1", "Ann", Phone.CONTENT_ITEM_TYPE, "111" }, { "2", "Bob", StructuredName.CONTENT_ITEM_TYPE, "Bob" },
				{ "2", "Bob", Phone.CONTENT_ITEM_TYPE, "222" }, { "2", "Bob", Email.CONTENT_ITEM_TYPE, "bob@x.com" },
				{ "3", "Cy", Email.CONTENT_ITEM_TYPE, "cy@x.com" }, { "3", "Cy", Phone.CONTENT_ITEM_TYPE, "333" },
				{ "4", "Ed", Email.CONTENT_ITEM_TYPE, "ed@x.com" } };
		/**
		 * setUp points this back at ROWS before each test, so a change made in one test does not
		 * carry over.
		 */
		static String[][] rows = ROWS;

		/**
		 * Ignores uri, selection and order and keeps every row whose mimetype is among args; args
		 * must not be null, and the caller's projection needs exactly four columns, filled by
		 * position.
		 */
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor cursor = new MatrixCursor(projection);
			for (String[] row : rows)
				if (Arrays.asList(args).contains(row[2]))
					cursor.addRow(row);
			return cursor;
		}

		public boolean onCreate() { return true; }
		public String getType(Uri uri) { return null; }
		public Uri insert(Uri uri, ContentValues values) { return null; }
		public int delete(Uri uri, String selection, String[] args) { return 0; }
		public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
	}

	ActivityController<Phonebook> screen;
	Phonebook phonebook;

	@Before
	public void setUp() {
		Host.start();
		DeviceContacts.rows = DeviceContacts.ROWS;
		Robolectric.setupContentProvider(DeviceContacts.class, ContactsContract.AUTHORITY);
		Host.register("me", "me@x.com");
		Host.register("ann", "ann@x.com");
		AppState.userName = "me";
		AppState.userEmail = "me@x.com";
		AppState.maxCount = -1;
		// Building Phonebook starts the contact load; settling waits for it and for the server
		// call that follows.
		phonebook = (screen = Robolectric.buildActivity(Phonebook.class).setup()).get();
		Host.settle();
	}

	@After
	public void tearDown() {
		Host.stop();
	}

	/**
	 * A new row view, not a recycled one, so its fields show only this contact.
	 */
	View row(int position) {
		return phonebook.contactList.getAdapter().getView(position, null, phonebook.contactList);
	}

	/** The numbers of the SMS the done button opens, or null when it opens none. */
	String invite() {
		phonebook.doneButton.performClick();
		Intent sms = Host.nextStarted();
		// null means Done started no activity, as when no one is ticked.
		if (sms == null)
			return null;
		assertEquals(Intent.ACTION_VIEW, sms.getAction());
		assertEquals("vnd.android-dir/mms-sms", sms.getType());
		assertEquals("Add me on Whatchat! Username me http://tinyurl.com/lsupwoa", sms.getStringExtra("sms_body"));
		// The numbers go both as address and as the phone-number extra, and the two must match.
		assertEquals(sms.getStringExtra("address"), sms.getStringExtra("android.intent.extra.PHONE_NUMBER"));
		return sms.getStringExtra("address");
	}

	@Test
	public void bothScreensLoadTheDeviceContacts() {
		// Each contact id in the rows becomes one entry: four.
		assertEquals(4, AppState.phoneContacts.size());
		PhoneContact bob = AppState.phoneContacts.get(1);
		// Bob's name, email and phone come from three separate rows.
		assertEquals("Bob bob@x.com 222", bob.name + " " + bob.email + " " + bob.phoneNumber);
		// Ed has no phone row, so his number is an empty string.
		assertEquals("", AppState.phoneContacts.get(3).phoneNumber);

		// With the list cleared and ann signed in, Addfriend loads it again; three remain, without
		// ann's own contact, and Bob comes first.
		AppState.phoneContacts = null;
		AppState.userEmail = "ann@x.com";
		Robolectric.buildActivity(Addfriend.class).setup();
		Host.settle();
		assertEquals(3, AppState.phoneContacts.size());
		assertEquals("Bob", AppState.phoneContacts.get(0).name);
	}

	@Test
	public void listsUnregisteredContactsAndInvitesTheTickedOnesBySms() {
		// ann is registered on the server, so Bob, Cy and Ed are listed for invitation and ann
		// goes to registeredContacts.
		assertEquals(3, phonebook.contactList.getAdapter().getCount());
		assertEquals("ann", AppState.registeredContacts.get(0).name);
		assertEquals("Cy", ((TextView) row(1).findViewById(R.id.name_text)).getText().toString());
		// The second line of a row shows the email.
		assertEquals("cy@x.com", ((TextView) row(1).findViewById(R.id.num_text)).getText().toString());

		// Ticking Bob alone invites 222.
		row(0).findViewById(R.id.newpassword).performClick();
		assertEquals("222", invite());

		// Select all leaves out Ed, who has no number, and joins the rest with a semicolon and a
		// space.
		phonebook.selectAllImage.performClick();
		assertEquals("222; 333", invite());

		// A second select-all clears every tick, so Done opens nothing and shows an alert.
		phonebook.selectAllButton.performClick();
		assertNull(invite());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Please select at least one persont to invite!",
				shadowOf(dialog).getMessage().toString());

		// A tick left without Done must not reach Addfriend's friend request task.
		row(0).findViewById(R.id.newpassword).performClick();
		phonebook.backButton.performClick();
		assertEquals(Addfriend.class.getName(), Host.nextStarted().getComponent().getClassName());
		assertTrue(phonebook.isFinishing());
		screen.pause();
		assertFalse(AppState.isDeleting);
	}

	@Test
	public void invitesTickedNumbersWithTheMakersSeparator() {
		// With Samsung as the maker, the numbers are joined with a comma and a space.
		ShadowBuild.setManufacturer("Samsung");
		// Only contacts marked Yes that have a number go: A and D; B is No and C has no number.
		AppState.contactList = new ArrayList<PhoneContact>(Arrays.asList(new PhoneContact("A", "a", "111", "Yes"),
				new PhoneContact("B", "b", "222", "No"), new PhoneContact("C", "c", "", "Yes"),
				new PhoneContact("D", "d", "444", "Yes")));
		assertEquals("111, 444", invite());
	}

	@Test
	public void parseContactsKeepsEachUnregisteredContactOnce() throws Exception {
		phonebook.parseContacts(new JSONArray("[{'user_name':'','isFriend':'No','isRegistered':'No','email':'bob@x.com'},"
				+ "{},{'user_name':'','isFriend':'No','isRegistered':'No','email':'bob@x.com'},"
				+ "{'user_name':'ann','isFriend':'Yes','isRegistered':'Yes','email':'ann@x.com'}]"));
		assertEquals(1, AppState.contactList.size());
		assertEquals("222", AppState.contactList.get(0).phoneNumber);
		assertEquals("No", AppState.contactList.get(0).invited);
		assertEquals("Yes", AppState.registeredContacts.get(0).invited);
		assertEquals(1, AppState.registeredContacts.size());
	}
}
