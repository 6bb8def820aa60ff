/*
 * Checks the start of the app and its first screens. Splash opens Hint when nobody is signed in,
 * Addfriend when the cached sign-in files exist, and the passcode lock when a passcode file exists
 * as well. It also checks the Hint pagers, the welcome screen's time sync and buttons, and the
 * terms and privacy links. reset and launch are shared with the sign-in and sign-up tests. reset
 * empties the files, static state and started-activity queue, and launch returns the intent of the
 * screen the start ends on.
 */
package com.lanvevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import java.io.File;
import java.io.FileWriter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Launch routing, hints, the welcome screen, terms and privacy. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Before
	public void setUp() {
		Host.start();
		reset();
	}

	@After
	public void tearDown() {
		Host.stop();
	}

	/** Nobody signed in, no passcode, nothing in AppState, no screen behind. */
	static void reset() {
		// Deleting these files means nobody is signed in and no passcode is set.
		File cache = RuntimeEnvironment.getApplication().getCacheDir();
		for (String name : new String[] { "login.txt", "userData.txt", "PassCode.txt" })
			new File(cache, name).delete();
		// Null email and name mean nobody is in memory. Picture and birthday go back to empty
		// strings rather than null.
		AppState.userEmail = AppState.userName = null;
		AppState.profilePicture = AppState.birthday = "";
		// Drops any welcome screen instance kept from an earlier test.
		MainActivity.instance = null;
		Register.picturePath = null;
		// The loop after this line drains the started-activity queue, so the next nextStarted sees
		// only this test's screens.
		SharedData.passcodeEnabled = false;
		while (Host.nextStarted() != null);
	}

	/** Starts the app with AppState forgotten and gives the screen it opens after the welcome step. */
	static Intent launch() {
		// AppState is cleared, so anything asserted after a launch must have been read back from
		// files or the server.
		AppState.userEmail = AppState.userName = null;
		Robolectric.buildActivity(Splash.class).setup();
		// Moves time forward by 1000 so Splash's delayed step runs before its next screen is read.
		Host.advance(1000);
		Intent next = Host.nextStarted();
		// Splash may route straight to its final screen. Only the path through the welcome screen
		// needs the second step.
		if (!next.getComponent().getClassName().equals(MainActivity.class.getName()))
			return next;
		Robolectric.buildActivity(MainActivity.class, next).setup();
		// A one-element array lets the lambda keep the intent it finds while polling.
		Intent[] home = new Intent[1];
		assertTrue(Host.until(() -> (home[0] = Host.nextStarted()) != null));
		return home[0];
	}

	@Test
	public void launchRoutesBySignInAndPasscode() throws Exception {
		assertEquals(Hint.class.getName(), launch().getComponent().getClassName());

		Context app = RuntimeEnvironment.getApplication();
		FileWriter data = new FileWriter(new File(app.getCacheDir(), "userData.txt"));
		// The first two lines come back as the email and name. Picture and birthday are asserted
		// empty afterwards.
		data.write("ann@x.org\nann\nA\n*");
		data.close();
		new FileWriter(new File(app.getCacheDir(), "login.txt")).append("login").close();
		Intent home = launch();
		assertEquals(Addfriend.class.getName(), home.getComponent().getClassName());
		assertEquals("ann@x.org", AppState.userEmail);
		assertEquals("ann", AppState.userName);
		assertEquals("", AppState.profilePicture);
		assertEquals("", AppState.birthday);

		// With a passcode file present, the launch opens the lock with FromMain set and leaves the
		// welcome screen open under it.
		new FileWriter(new File(app.getCacheDir(), "PassCode.txt")).append("1 2 3 4").close();
		Intent lock = launch();
		assertEquals(PassCode.class.getName(), lock.getComponent().getClassName());
		assertTrue(lock.getBooleanExtra("FromMain", false));
		assertTrue(SharedData.passcodeEnabled);
		assertFalse(MainActivity.instance.isFinishing());
	}

	@Test
	public void hintsPageInStepAndOpenWelcome() {
		Hint hint = Robolectric.buildActivity(Hint.class).setup().get();
		// There are three pages. Skip shows on every page but the last, where the button reads
		// Continue.
		assertEquals(3, hint.sourcePager.getAdapter().getCount());
		assertEquals("Skip", hint.nextButton.getText().toString());
		// Paging the source pager moves the target pager to the same page.
		hint.sourcePager.setCurrentItem(2, false);
		Host.settle();
		assertEquals(2, hint.targetPager.getCurrentItem());
		assertEquals("Continue", hint.nextButton.getText().toString());
		hint.sourcePager.setCurrentItem(1, false);
		Host.settle();
		assertEquals(1, hint.targetPager.getCurrentItem());
		assertEquals("Skip", hint.nextButton.getText().toString());
		hint.nextButton.performClick();
		assertEquals(MainActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
		assertTrue(hint.isFinishing());
	}

	@Test
	public void welcomeTakesServerTimeAndOpensSignInAndSignUp() {
		// A large offset is set first, so the check below shows the welcome screen replaced it
		// with one within five seconds.
		Global.timeOffset = 99999999;
		// The media URI is cleared so the later assertion shows the welcome screen sets it.
		Global.setMediaUri(null);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertTrue(Host.until(() -> AppState.requestParams == null));
		assertFalse(main.progressDialog.isShowing());
		assertTrue(Math.abs(Global.timeOffset) < 5000);
		assertNotNull(Global.getMediaUri());
		main.findViewById(R.id.signIn).performClick();
		assertEquals(SignIn.class.getName(), Host.nextStarted().getComponent().getClassName());
		main.findViewById(R.id.signUp).performClick();
		assertEquals(SignUp.class.getName(), Host.nextStarted().getComponent().getClassName());
	}

	@Test
	public void termsAndPrivacyShowTheirTexts() {
		Register register = Robolectric.buildActivity(Register.class).setup().get();
		TextView terms = register.findViewById(R.id.termsText);
		ClickableSpan[] links = ((Spanned) terms.getText()).getSpans(0, terms.length(), ClickableSpan.class);
		// The first span opens the terms and the second one opens the privacy policy.
		links[0].onClick(terms);
		Tos tos = Host.next(Tos.class);
		assertTrue(tos.tosText.getText().toString().startsWith("Terms of Use"));
		tos.backButton.performClick();
		assertTrue(tos.isFinishing());
		links[1].onClick(terms);
		Privacy privacy = Host.next(Privacy.class);
		assertTrue(privacy.privacyText.getText().toString().startsWith("Privacy Policy"));
		privacy.backButton.performClick();
		assertTrue(privacy.isFinishing());
	}
}
