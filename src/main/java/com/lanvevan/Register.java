/*
 * Each server call replaces the static AppState.requestParams list and starts a new RegisterTask,
 * which posts it and hands the reply to handleRegisterResponse on its background thread. The flags
 * checkingUserName and deviceTokenMode tell that method which kind of call the reply answers, so
 * they must be set before the task starts. The outcome lands in success, error and message for the
 * task to act on.
 */
package com.lanvevan;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.lanvevan.push.PushTokenProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Second step of signing up: the user name is checked with the server, then dialog 1111 asks for
 * the birthday and a photo and posts the registration. The new user is saved as signed in, the
 * device's push token is sent, and the user goes on to the phone book.
 */
public class Register extends Activity {
	/**
	 * Static, so one path is shared by every Register instance; onActivityResult sets it.
	 */
	static String picturePath;
	/**
	 * Start date of the birthday picker, set to today in onCreate; month is zero-based, as
	 * Calendar gives it and DatePickerDialog takes it.
	 */
	int year;
	int month;
	int day;
	int birthYear;
	TextView dobText;
	/**
	 * Stays empty until a date is chosen, and is sent as is in the registration.
	 */
	String birthday = "";
	EditText usernameEdit;
	boolean userNameUnchecked = true;
	/**
	 * Read by handleRegisterResponse on the task's thread: while true, a successful reply is not
	 * read as a new user.
	 */
	boolean checkingUserName;
	String email;
	String password;
	RegisterTask registerTask;
	/**
	 * The reply's "success" text, or the text "null" when there was no reply; error and message
	 * are set only for a reply that is not "true".
	 */
	String success;
	String error;
	String message;
	boolean deviceTokenMode;
	ProgressDialog progressDialog;
	Intent phonebookIntent;
	// The content of dialog 1111, made with the screen so that RegisterTask can reset dobText.
	View detailsView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register);
		email = getIntent().getStringExtra("email");
		password = getIntent().getStringExtra("password");
		phonebookIntent = new Intent(this, Phonebook.class);
		Calendar calendar = Calendar.getInstance();
		year = calendar.get(Calendar.YEAR);
		month = calendar.get(Calendar.MONTH);
		day = calendar.get(Calendar.DAY_OF_MONTH);

		usernameEdit = (EditText) findViewById(R.id.userName);
		usernameEdit.setOnEditorActionListener(new RegisterEditorActionListener(this));
		((Button) findViewById(R.id.continueButton)).setOnClickListener(new RegisterSubmitListener(this));
		((ImageButton) findViewById(R.id.closeRegister)).setOnClickListener(new RegisterCloseListener(this));

		TextView termsText = (TextView) findViewById(R.id.termsText);
		String terms = "By signing up you agree to the Terms of Use and Privacy Policy.";
		SpannableString span = new SpannableString(terms);
		// Spans from "Terms" up to " and P", which covers "Terms of Use".
		span.setSpan(new RegisterTosSpan(this), terms.indexOf("Terms"), terms.indexOf(" and P"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		// Ends one character before the end, so the final period is left out of the link.
		span.setSpan(new RegisterPrivacySpan(this), terms.indexOf("Privacy"), terms.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		termsText.setText(span);
		termsText.setMovementMethod(LinkMovementMethod.getInstance());

		// Inflated once with no parent, so the views exist before onCreateDialog first shows them
		// in the dialog.
		detailsView = getLayoutInflater().inflate(R.layout.register_details, null);
		dobText = (TextView) detailsView.findViewById(R.id.dobText);
		dobText.setOnClickListener(new RegisterDateClickListener(this));
		detailsView.findViewById(R.id.photoButton).setOnClickListener(new RegisterPhotoPickerListener(this));
		detailsView.findViewById(R.id.submitButton).setOnClickListener(new RegisterKeyboardToggleListener(this));
	}

	/**
	 * Every dialog id gets the details dialog; this class dismisses only 1111.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		return new AlertDialog.Builder(this).setTitle("Your details").setView(detailsView)
				.setNegativeButton("Cancel", new RegisterCancelListener(this)).create();
	}

	/** The photo chosen from the library (2) or taken by the camera (1) becomes picturePath. */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode != RESULT_OK)
			return;
		// Code 2 takes the picked uri from data; any other code, the camera's 1 included, uses
		// Global.getMediaUri() and does not read data.
		Uri uri = requestCode == 2 ? data.getData() : Global.getMediaUri();
		Cursor cursor = getContentResolver().query(uri, new String[] { MediaStore.Images.Media.DATA }, null, null, null);
		// With no row, the uri's own path is used instead.
		if (cursor != null && cursor.moveToFirst()) {
			picturePath = cursor.getString(0);
			cursor.close();
		} else {
			picturePath = uri.getPath();
		}
	}

	/** Posts the registration; with a photo the file part is entry 6, and RegisterTask adds the key as entry 7. */
	void submitRegistration() {
		// Dialog 1111 must have been shown with showDialog, or dismissDialog throws
		// IllegalArgumentException.
		dismissDialog(1111);
		// A fresh list drops the params left over from the previous request, including any key
		// added to it.
		AppState.requestParams = new ArrayList<NameValuePair>();
		AppState.requestParams.add(new BasicNameValuePair("moduleName", "userRegister"));
		AppState.requestParams.add(new BasicNameValuePair("email", email));
		AppState.requestParams.add(new BasicNameValuePair("password", password));
		AppState.requestParams.add(new BasicNameValuePair("name", usernameEdit.getText().toString()));
		AppState.requestParams.add(new BasicNameValuePair("birthday", birthday));
		AppState.requestParams.add(new BasicNameValuePair("deviceType", "android"));
		AppState.requestParams.add(new BasicNameValuePair("profile_picture", "profile_picture"));
		registerTask = new RegisterTask(this);
		registerTask.execute(new String[] {});
	}

	/** Runs on RegisterTask's thread: keeps the outcome, and the new user of a registration. */
	void handleRegisterResponse(JSONObject response) throws JSONException {
		// Marks no reply with the text "null" rather than a null reference, so callers can compare
		// it with equals.
		if (response == null) {
			success = "null";
			return;
		}
		success = response.getString("success");
		// getString throws JSONException if error or message is missing, leaving the values from
		// before in the field not yet read.
		if (!success.equals("true")) {
			error = response.getString("error");
			message = response.getString("message");
		} else if (!checkingUserName && !deviceTokenMode) {
			JSONObject user = response.getJSONObject("data");
			AppState.userEmail = user.getString("email");
			AppState.userName = user.getString("user_name");
			AppState.profilePicture = user.getString("profile_picture");
			AppState.birthday = user.getString("birthday");
		}
	}

	void writeRegistrationFile(String email, String userName, String picture, String birthday, String fileName) {
		// Four newline-separated lines in a fixed order: email, user name, picture, birthday.
		writeFile(this, email + "\n" + userName + "\n" + picture + "\n" + birthday, fileName);
	}

	void writeFile(String text, String fileName) {
		writeFile(this, text, fileName);
	}

	/** Writes text to fileName in the cache folder, where MainActivity.restoreUser reads it. */
	static void writeFile(Context context, String text, String fileName) {
		try {
			// Without append, FileOutputStream replaces any earlier file of that name.
			FileOutputStream out = new FileOutputStream(new File(context.getCacheDir(), fileName));
			out.write(text.getBytes());
			out.close();
		} catch (IOException e) {
			// Failures are only printed; the caller is not told the file was not written.
			e.printStackTrace();
		}
	}

	/** Sends this device's push token; RegisterTask then opens the phone book. */
	void registerDeviceToken() {
		// Set before the task starts, so handleRegisterResponse skips the user-data read for this
		// reply.
		deviceTokenMode = true;
		AppState.requestParams = new ArrayList<NameValuePair>();
		AppState.requestParams.add(new BasicNameValuePair("moduleName", "updateDeviceToken"));
		// AppState.userEmail must already hold the signed-in user, as handleRegisterResponse sets
		// it after a registration.
		AppState.requestParams.add(new BasicNameValuePair("userEmail", AppState.userEmail));
		AppState.requestParams.add(new BasicNameValuePair("deviceToken", PushTokenProvider.getToken(this)));
		registerTask = new RegisterTask(this);
		registerTask.execute(new String[] {});
	}

	void showAlert(String title, String message) {
		new AlertDialog.Builder(this).setTitle(title).setMessage(message)
				.setNeutralButton(android.R.string.ok, new AlertOkClickListener(this)).show();
	}
}
