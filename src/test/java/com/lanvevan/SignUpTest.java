/*
 * Checks the two sign-up screens. SignUp checks the email, password length and confirmation, then
 * asks the server whether the email is free, and only then opens Register with the email and
 * password as extras. Register refuses a user name already taken, then shows a details dialog for
 * birthday and photo. On submit it registers, uploads the photo and opens Phonebook. Failures show
 * an alert that alert() reads and dismisses. The new account is then read back with a direct login
 * and a fresh launch.
 */
package com.lanvevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Sign up (the form's checks, the email check) and register. */
@RunWith(RobolectricTestRunner.class)
public class SignUpTest {

	@Before
	public void setUp() {
		Host.start();
		StartTest.reset();
	}

	@After
	public void tearDown() {
		Host.stop();
	}

	/** The message of the alert now showing; its OK closes it. */
	static String alert() {
		// Fails at once when no alert is showing, so a test cannot pass on a dialog that was
		// already dismissed.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		String message = shadowOf(dialog).getMessage().toString();
		// Neutral is the alert's OK. Afterwards the dialog must be gone, so the next submit starts
		// clean.
		dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		Host.settle();
		assertFalse(dialog.isShowing());
		return message;
	}

	/**
	 * Fills all three fields and submits. Settling lets any server check finish before the caller
	 * reads the alert.
	 */
	static void form(SignUp signUp, String email, String password, String confirm) {
		signUp.emailInput.setText(email);
		signUp.passwordInput.setText(password);
		signUp.confirmInput.setText(confirm);
		signUp.findViewById(R.id.submit).performClick();
		Host.settle();
	}

	@Test
	public void signUpChecksTheFormThenTheEmail() {
		// A second account holds this email, for the already-registered case.
		Host.post("userRegister", "email", "taken@x.org", "password", "secret1",
				"name", "taken", "birthday", "");
		SignUp signUp = Robolectric.buildActivity(SignUp.class).setup().get();
		form(signUp, "", "secret1", "secret1");
		assertEquals("Enter your email address.", alert());
		// The only difference from a valid address is that the domain has no dot.
		form(signUp, "ann@xorg", "secret1", "secret1");
		assertEquals("Enter a valid email address", alert());
		form(signUp, "ann@x.org", "abcde", "abcde");
		assertEquals("Please enter a password with 6 or more characters!", alert());
		form(signUp, "ann@x.org", "abcdef", "abcdeg");
		assertEquals("Confirm password not match with password", alert());
		// No screen starts on any of these local failures.
		assertNull(Host.nextStarted());
		// This case passes every form check, so the refusal comes from the server's email check.
		form(signUp, "taken@x.org", "abcdef", "abcdef");
		assertEquals("This email is already registered.", alert());
		assertNull(Host.nextStarted());

		form(signUp, "ann@x.org", "abcdef", "abcdef");
		Intent register = Host.nextStarted();
		assertEquals(Register.class.getName(), register.getComponent().getClassName());
		assertEquals("ann@x.org", register.getStringExtra("email"));
		assertEquals("abcdef", register.getStringExtra("password"));
	}

	@Test
	public void registerWithBirthdayAndPhotoSignsInAndOpensPhonebook() throws Exception {
		// Holds the user name bob, so Register's name check has a clash to report.
		Host.post("userRegister", "email", "bob@x.org", "password", "secret1",
				"name", "bob", "birthday", "");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Register.class)
				.putExtra("email", "ann@x.org").putExtra("password", "abcdef");
		Register register = Robolectric.buildActivity(Register.class, intent).setup().get();
		register.usernameEdit.setText("bob");
		register.findViewById(R.id.continueButton).performClick();
		Host.settle();
		assertEquals("This user name is already taken.", alert());

		register.usernameEdit.setText("ann");
		register.findViewById(R.id.continueButton).performClick();
		Host.settle();
		// A free name opens the details dialog.
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		register.dobText.performClick();
		DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// Months are zero-based, so 0 is January. The screen then shows January 15 1990, and the
		// server later stores 1990/01/15 with a leading space.
		date.updateDate(1990, 0, 15);
		date.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
		Host.settle();
		assertEquals("January 15 1990", register.dobText.getText().toString());

		register.detailsView.findViewById(R.id.photoButton).performClick();
		// Item 0 is the library pick. Any bytes will do, since only the path is checked.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		File photo = File.createTempFile("photo", ".jpg");
		Files.write(photo.toPath(), new byte[] { 1, 2, 3 });
		shadowOf(register).receiveResult(Host.nextStarted(),
				Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
		// The picked path is kept in a static field until a submit succeeds.
		assertEquals(photo.getPath(), Register.picturePath);

		// With no reply nobody is signed in, whatever an earlier reply said.
		String server = Global.requestApiUrl;
		// Nothing answers on port 1 of localhost, so the submit gets no reply. Nothing may start,
		// and the path must survive for the retry. The real address is restored afterwards.
		Global.requestApiUrl = "https://localhost:1/api";
		register.detailsView.findViewById(R.id.submitButton).performClick();
		Host.settle();
		assertNull(Host.nextStarted());
		assertEquals(photo.getPath(), Register.picturePath);
		Global.requestApiUrl = server;

		register.detailsView.findViewById(R.id.submitButton).performClick();
		Host.settle();
		assertEquals(Phonebook.class.getName(), Host.nextStarted().getComponent().getClassName());
		assertTrue(register.isFinishing());
		assertEquals("ann", AppState.userName);
		assertTrue(AppState.profilePicture.startsWith("uploads/"));
		// A successful submit clears the kept path.
		assertNull(Register.picturePath);

		// A direct login shows what the server stored for the new account.
		JSONObject user = Host.post("login", "email", "ann@x.org", "password", "abcdef")
				.getJSONObject("data");
		assertEquals(" 1990/01/15", user.getString("birthday"));
		assertEquals(AppState.profilePicture, user.getString("profile_picture"));
		// A fresh launch with AppState cleared must restore the same email and picture.
		assertEquals(Addfriend.class.getName(), StartTest.launch().getComponent().getClassName());
		assertEquals("ann@x.org", AppState.userEmail);
		assertEquals(user.getString("profile_picture"), AppState.profilePicture);
	}
}
