/*
 * Builds the invite screen: it reads the device's contacts into AppState.phoneContacts, joins
 * their emails into one comma-separated string and starts a PhonebookLoadTask with that string in
 * AppState.requestParams. parseResponse reads a reply object into the status fields and
 * phoneBookData, and parseContacts splits a phone_book array into AppState.registeredContacts and
 * AppState.contactList before showContactList binds the adapter. inviteSelectedContacts opens an
 * SMS for every contactList entry marked "Yes". State is shared through static AppState fields, so
 * loadDeviceContacts must fill phoneContacts before searchRegisteredUsers or parseContacts read
 * it.
 */
package com.lanvevan;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Data;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class is to load device contacts to app. 
 */

public class Phonebook extends Activity {
	ImageButton backButton = null;
	ListView contactList = null;
	Button doneButton, selectAllButton;
	ImageView selectAllImage;
	/**
	 * The running search task; a new search cancels it before starting its own.
	 */
	PhonebookLoadTask searchTask = null;
	/**
	 * Set by parseResponse to the reply's "success" string, or to null when the reply is null.
	 */
	String successStatus = null;
	String errorMessage = null;
	String responseMessage = null;
	/**
	 * The "phone_book" array from the last successful reply; a failed or null reply leaves it
	 * unchanged.
	 */
	JSONArray phoneBookData = null;
	JSONObject responseData = null;
	ProgressDialog progressDialog;
	boolean allSelected = false;

	public void loadPhoneBook() {
		loadDeviceContacts(this);
		searchRegisteredUsers();
	}

	/**
	 * Fills AppState.phoneContacts with the device's contacts, one entry a contact: its name, its
	 * email and its phone number as code ("" when it has none), marked "No".
	 */
	static void loadDeviceContacts(Context context) {
		// Keyed by CONTACT_ID, so the email row and phone row of one contact merge into one entry,
		// e.g. contact 7 with rows (Email, a@x) and (Phone, 555) gives one entry holding both;
		// insertion order keeps the query's first-seen order.
		LinkedHashMap<String, PhoneContact> contacts = new LinkedHashMap<String, PhoneContact>();
		Cursor c = context.getContentResolver().query(Data.CONTENT_URI,
				new String[] { Data.CONTACT_ID, Data.DISPLAY_NAME, Data.MIMETYPE, Data.DATA1 }, Data.MIMETYPE + " IN (?, ?)",
				new String[] { Email.CONTENT_ITEM_TYPE, Phone.CONTENT_ITEM_TYPE }, null);
		// A null cursor leaves the map empty, so phoneContacts becomes an empty list.
		while (c != null && c.moveToNext()) {
			if (!contacts.containsKey(c.getString(0)))
				contacts.put(c.getString(0), new PhoneContact(c.getString(1), "", "", "No"));
			// When a contact has several rows of one kind, the last row read overwrites the
			// earlier value.
			if (c.getString(2).equals(Email.CONTENT_ITEM_TYPE))
				contacts.get(c.getString(0)).email = c.getString(3);
			else
				contacts.get(c.getString(0)).phoneNumber = c.getString(3);
		}
		if (c != null)
			c.close();
		AppState.phoneContacts = new ArrayList<PhoneContact>(contacts.values());
	}

	public void showAlert(String title, String description) {
		// The OK button hands the dismissal to PhonebookAlertOkListener; the dialog can also be
		// cancelled.
		AlertDialog alertDialog = new AlertDialog.Builder(this).setMessage(description).setTitle(title)
				.setCancelable(true).setNeutralButton(android.R.string.ok, new PhonebookAlertOkListener(this)).show();
	}

	public void parseContacts(JSONArray phoneBookData2) throws JSONException {
		int count;
		String name, isFriend, isRegistered, email;
		JSONObject phOb = null;

		// A null array skips rebuilding, but the list is still shown from whatever contactList
		// already holds.
		if (phoneBookData2 != null) {
			// Both lists are replaced on every call, so entries from an earlier reply are dropped.
			AppState.registeredContacts = new ArrayList<ContactItem>();
			AppState.contactList = new ArrayList<PhoneContact>();

			count = phoneBookData2.length();
			for (int i = 0; i < count; i++) {
				phOb = phoneBookData2.getJSONObject(i);
				// Empty objects are skipped; a non-empty object missing any of the four keys
				// throws JSONException out of this method.
				if (phOb.length() >= 1) {
					name = phOb.getString("user_name");
					isFriend = phOb.getString("isFriend");
					isRegistered = phOb.getString("isRegistered");
					email = phOb.getString("email");

					// Unregistered entries are matched back to phoneContacts by email to recover
					// the name and code. They start marked "No", and contains() keeps repeats out.
					if (isRegistered.equals("No")) {
						// Every phone contact whose email matches is considered, so two device
						// contacts sharing one email can both be added.
						for (int j = 0; j < AppState.phoneContacts.size(); j++) {
							String uName = AppState.phoneContacts.get(j).name;
							String uEmail = AppState.phoneContacts.get(j).email;
							String uCode = AppState.phoneContacts.get(j).phoneNumber;

							if (uEmail.equals(email)) {
								PhoneContact entry = new PhoneContact(uName, uEmail, uCode, "No");
								if (!AppState.contactList.contains(entry)) {
									AppState.contactList.add(entry);
								}
							}
						}
					} else {
						// Registered users keep the server's isFriend value unchanged.
						ContactItem regUser = new ContactItem(name, email, isFriend);
						AppState.registeredContacts.add(regUser);
					}
				}
			}

			// -1 means no pending index. Otherwise a copy of that entry marked "Yes" is inserted
			// at the index, which must be below registeredContacts's size. The original entry shifts one
			// place down.
			if (AppState.maxCount != -1) {
				ContactItem cUser = new ContactItem(AppState.registeredContacts.get(AppState.maxCount).name,
						AppState.registeredContacts.get(AppState.maxCount).email, "Yes");
				AppState.registeredContacts.add(AppState.maxCount, cUser);
				AppState.maxCount = -1;
			}
		}
		showContactList();
	}

	public void parseResponse(JSONObject response) throws JSONException {
		if (response != null) {
			// Success is the string "true"; any other value is treated as failure, and a missing
			// key throws JSONException.
			successStatus = response.getString("success");

			if (successStatus.equals("true")) {
				phoneBookData = response.getJSONObject("data").getJSONArray("phone_book");
			} else {
				errorMessage = response.getString("error");
				responseMessage = response.getString("message");
			}
		} else {
			successStatus = null;
		}
	}

	public void searchRegisteredUsers() {
		// Emails are joined with commas and no trailing comma, e.g. "a@x", "", "b@y" gives
		// "a@x,,b@y"; contacts without an email still add an empty item.
		String phoneBook = new String();
		String email;

		if (AppState.phoneContacts != null) {
			for (int i = 0; i < AppState.phoneContacts.size(); i++) {
				email = AppState.phoneContacts.get(i).email;
				if (i == AppState.phoneContacts.size() - 1) {
					phoneBook = String.format("%s%s", phoneBook, email);
				} else {
					phoneBook = String.format("%s%s,", phoneBook, email);
				}
			}

			// Empty only when there are no contacts or a single contact with no email, in which
			// case no request is made.
			if (!phoneBook.equals("")) {
				AppState.requestParams = new ArrayList<NameValuePair>();
				AppState.requestParams.add(new BasicNameValuePair("moduleName", "searchRegisteredUsers"));
				AppState.requestParams.add(new BasicNameValuePair("userName", AppState.userName));
				AppState.requestParams.add(new BasicNameValuePair("userPhoneBook", phoneBook));
				// Cancelling the old task keeps one search running at a time.
				if (searchTask != null) {
					searchTask.cancel(true);
				}
				searchTask = new PhonebookLoadTask(Phonebook.this);
				searchTask.execute();
			}
		}
	}

	public void showContactList() {
		Log.i("constant.puffno_personList size in Phonebook", "" + AppState.contactList.size());
		if (AppState.contactList != null && AppState.contactList.size() >= 1) {
			contactList.setAdapter(new PhonebookContactAdapter(Phonebook.this));
		}
	}

	public void inviteSelectedContacts() {
		AppState.isDeleting = false;

		try {
			String numbers = "";
			String numbersList = "";
			String inviteMessage = String.format("Add me on Whatchat! Username %s http://tinyurl.com/lsupwoa",
					AppState.userName);
			String separator = "; ";

			// This maker's devices get a comma separator; both separators are two characters long.
			if (Build.MANUFACTURER.equalsIgnoreCase("samsung")) {
				separator = ", ";
			}
			// Only entries marked "Yes" that have a non-empty phone number are invited.
			for (int i = 0; i < AppState.contactList.size(); i++) {
				if (AppState.contactList.get(i).invited.equals("Yes")
						&& !AppState.contactList.get(i).phoneNumber.equals(""))
					numbers = numbers + AppState.contactList.get(i).phoneNumber + separator;
			}
			if (numbers.equals("")) {
				AlertDialog alertDialog = new AlertDialog.Builder(this)
						.setTitle("WhatChat")
						.setMessage("Please select at least one persont to invite!")
						.setPositiveButton("Ok", new PhonebookDialogListener(Phonebook.this)).show();
			} else {
				// Drops the trailing separator, e.g. "111; 222; " becomes "111; 222"; this relies
				// on both separators being two characters.
				numbersList = numbers.substring(0, numbers.length() - 2);

				Log.i("Numbers are ", numbersList);
				String subject = inviteMessage;
				// An ACTION_VIEW intent typed for mms-sms, carrying the joined numbers as
				// "address" and the text as "sms_body", opens a messaging app; if none can handle
				// it, startActivity throws and the catch below shows the toast.
				Intent smsIntent = new Intent(Intent.ACTION_VIEW);

				smsIntent.putExtra("address", numbersList);
				smsIntent.putExtra("android.intent.extra.PHONE_NUMBER", numbersList);
				smsIntent.putExtra("sms_body", subject);
				smsIntent.setType("vnd.android-dir/mms-sms");
				startActivity(smsIntent);
			}
		} catch (Exception e) {
			Toast.makeText(getApplicationContext(), "SMS faild, please try again later!", Toast.LENGTH_LONG)
					.show();
			e.printStackTrace();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.phonebook);

		backButton = (ImageButton) findViewById(R.id.imageButton1);
		contactList = (ListView) findViewById(R.id.listView2);
		doneButton = (Button) findViewById(R.id.btnDonePhone);
		selectAllButton = (Button) findViewById(R.id.btnSelAll);
		selectAllImage = (ImageView) findViewById(R.id.imgSelAllMain);
		TextView heading = (TextView) findViewById(R.id.textView1);
		heading.setTypeface(AppState.customTypeface);
		heading.setTextSize(AppState.largeTextSize);

		// The back button's listener receives this intent for Addfriend.
		Intent i = new Intent(Phonebook.this, Addfriend.class);

		// Runs before the listeners are attached, so the search starts as soon as the views are
		// found.
		loadPhoneBook();

		backButton.setOnClickListener(new PhonebookLaunchListener(Phonebook.this, i));

		doneButton.setOnClickListener(new PhonebookInviteClickListener(Phonebook.this));

		selectAllImage.setOnClickListener(new PhonebookSelectAllListener(Phonebook.this));
		selectAllButton.setOnClickListener(new PhonebookSelectAllButtonListener(Phonebook.this));

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returns true without adding items, so the menu stays empty.
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes this screen with the slide animation and consumes the key; other keys use
		// the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onPause() {
		super.onPause();
		// Leaving the screen clears the shared deleting flag, as inviteSelectedContacts also does.
		AppState.isDeleting = false;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
