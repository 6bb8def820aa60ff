/*
 * Sign-up screen that checks an email and a password entered twice, then sends the email for
 * server validation. submitForm runs the checks in order and shows an alert for the first one that
 * fails; only when all pass does startEmailValidation fill AppState.requestParams and start an
 * EmailCheckTask, cancelling any earlier one. The activity stores itself in the static instance
 * field in onCreate and dismisses a showing progress dialog on pause.
 */
package com.lanvevan;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.widget.Button;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.regex.Pattern;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class SignUp extends Activity {
	// Global instance
	public static Activity instance = null;

	Calendar calendar;
	ProgressDialog progressDialog;

	JSONArray jsonArray = null;
	JSONObject jsonObject = null;

	/**
	 * Filled from the input fields by submitForm each time the form is submitted.
	 */
	String email = null, password = null, confirmPassword = null;
	String responseText = null;
	String lastResponse = null;
	String pendingValue = null;
	int counter = 0;

	EditText emailInput = null, passwordInput, confirmInput;
	Intent registerIntent = null;
	/**
	 * The most recent validation task, kept so a new submit can cancel it first.
	 */
	EmailCheckTask validationTask = null;

	/**
	 * matches() must fit the whole string: 1 to 256 local-part characters, "@", a domain label
	 * starting with a letter or digit, then one or more further labels, each after a dot.
	 */
	public final Pattern emailPattern = Pattern
			.compile("[a-zA-Z0-9+-._%-+]{1,256}@"
					+ "[a-zA-Z0-9][a-zA-Z0-9-]{0,64}" + "(\\."
					+ "[a-zA-Z0-9][a-zA-Z0-9-]{0,25}" + ")+");

	private boolean isValidEmail(String email) {
		return this.emailPattern.matcher(email).matches();
	}

	/**
	 * Only length counts: "12345" fails, "123456" passes.
	 */
	private boolean isValidPassword(String password) {
		if (password.length() < 6)
			return false;
		return true;
	}

	public void submitForm() {
		email = emailInput.getText().toString();
		password = passwordInput.getText().toString();
		confirmPassword = confirmInput.getText().toString();
		
		// An empty email is reported before any other check.
		if (email != null && !email.equals("")) {
			if (!isValidEmail(email))
				showAlert("Oops!", "Enter a valid email address");
			else if (!isValidPassword(password))
				showAlert("Oops!",
						"Please enter a password with 6 or more characters!");
			else if (!(password.equals(confirmPassword))) {
				showAlert("Oops!", "Confirm password not match with password");
			} else {
				startEmailValidation();
			}
		} else
			showAlert("Oops!", "Enter your email address.");
	}

	public void showAlert(String title, String message) {
		new AlertDialog.Builder(this).setMessage(message).setTitle(title)
				.setCancelable(true)
				.setNeutralButton(android.R.string.ok, new AlertOkClickListener(this)).show();
	}

	public void startEmailValidation() {
		/* Reinstate the request params for API call */
		AppState.requestParams = new ArrayList<NameValuePair>();
		/*
		 * Prepare the parameters for the request and function, perform the
		 * request
		 */
		AppState.requestParams.add(new BasicNameValuePair("moduleName", "validateEmail"));
		// The email is read from the field again here rather than from this object's email field.
		AppState.requestParams.add(new BasicNameValuePair("email", emailInput.getText().toString()));
		/* Make sure there is no previous signup attempt pending */

		if (validationTask != null)
			validationTask.cancel(true);

		// A new task is created for each attempt and kept in validationTask.
		this.validationTask = new EmailCheckTask(this);
		this.validationTask.execute();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// finish() follows the default back handling, and the slide transition set next applies to
		// leaving this screen.
		finish();
		// Overridding animation
		overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.signup);

		// Saving activity
		instance = this;
		calendar = Calendar.getInstance(Locale.US);
		Button submitButton = (Button) findViewById(R.id.submit);
		emailInput = (EditText) findViewById(R.id.email);
		passwordInput = (EditText) findViewById(R.id.pass);
		confirmInput = (EditText) findViewById(R.id.passConfirm);

		// Prepared here for the Register screen; it is not started in this class.
		registerIntent = new Intent(SignUp.this, Register.class);

		// Setting input font sizes
		emailInput.setTextSize(AppState.mediumTextSize);
		passwordInput.setTextSize(AppState.mediumTextSize);

		submitButton.setOnClickListener(new SignUpButtonListener(this));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
		// A progress dialog still showing when the screen pauses is dismissed; a null one is
		// skipped.
		if (progressDialog != null && (progressDialog.isShowing()))
			progressDialog.dismiss();
	}

	@Override
	public void onResume() {
		super.onResume();
	}
}
