/*
 * Checks sign-in against the server reached through Host. A wrong password gives an alert and
 * empties the password field. The right one opens Addfriend, finishes both the welcome and sign-in
 * screens, and fills AppState. A fresh launch then goes straight to Addfriend with the user's
 * details read back. The forgotten password dialog is checked for both its cancel and send
 * buttons. setUp clears files and static state through StartTest.reset before registering the
 * single user.
 */
package com.lanvevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Sign in, its failure, and the forgotten password. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

	@Before
	public void setUp() {
		Host.start();
		StartTest.reset();
		// The birthday keeps its leading space, and the launch check below expects it back exactly
		// as given.
		Host.post("userRegister", "email", "ann@x.org", "password", "secret1",
				"name", "ann", "birthday", " 1990/01/15");
	}

	@After
	public void tearDown() {
		Host.stop();
	}

	@Test
	public void signInFailsThenSignsInAndStaysSignedIn() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Waits for the welcome screen's start-up request to finish, seen as requestParams
		// returning to null, before SignIn is used.
		assertTrue(Host.until(() -> AppState.requestParams == null));
		SignIn signIn = Robolectric.buildActivity(SignIn.class).setup().get();
		signIn.emailEdit.setText("ann@x.org");
		signIn.passwordEdit.setText("wrong1");
		signIn.findViewById(R.id.submit).performClick();
		Host.settle();
		assertEquals("Wrong email or password.", SignUpTest.alert());
		assertEquals("", signIn.passwordEdit.getText().toString());

		signIn.passwordEdit.setText("secret1");
		signIn.findViewById(R.id.submit).performClick();
		Host.settle();
		assertEquals(Addfriend.class.getName(), Host.nextStarted().getComponent().getClassName());
		// Success also finishes the welcome screen that sits under sign-in.
		assertTrue(main.isFinishing());
		assertTrue(signIn.isFinishing());
		assertEquals("ann", AppState.userName);

		// launch clears AppState first, so these values can only come from what the sign-in saved.
		assertEquals(Addfriend.class.getName(), StartTest.launch().getComponent().getClassName());
		assertEquals("ann@x.org", AppState.userEmail);
		assertEquals("ann", AppState.userName);
		assertEquals(" 1990/01/15", AppState.birthday);
	}

	@Test
	public void forgotPasswordSendsANewOne() {
		SignIn signIn = Robolectric.buildActivity(SignIn.class).setup().get();
		signIn.findViewById(R.id.forgotPassword).performClick();
		AlertDialog dialog = signIn.forgotPasswordDialog;
		assertTrue(dialog.isShowing());
		// Cancel only closes the dialog.
		signIn.alertView.findViewById(R.id.cancelButton).performClick();
		Host.settle();
		assertFalse(dialog.isShowing());

		signIn.findViewById(R.id.forgotPassword).performClick();
		signIn.alertEmailEdit.setText("ann@x.org");
		signIn.alertView.findViewById(R.id.sendButton).performClick();
		Host.settle();
		assertFalse(dialog.isShowing());
		assertEquals("A new password has been sent to ann@x.org.", SignUpTest.alert());
		// After a new password is sent, the old one is tried directly against login and the
		// message of its reply is checked.
		assertEquals("Sign in", Host.post("login", "email", "ann@x.org", "password",
				"secret1").optString("message"));
	}
}
