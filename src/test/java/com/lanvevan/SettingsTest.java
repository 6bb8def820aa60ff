/*
 * Drives the settings screen against the server reached through Host: password change, profile
 * picture upload from the library and from the camera, the terms and privacy links, logout, and
 * the passcode lock. setUp deletes the cached sign-in, user data and passcode files and resets the
 * static AppState and SharedData fields. It then registers one user and fills AppState by hand, as
 * if that user were signed in. What the server now holds is checked by calling the login endpoint
 * directly rather than by reading the screen.
 */
package com.lanvevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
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
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowToast;

/** The settings screen against the server, and the passcode lock. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	/**
	 * The application's cache directory, where the app keeps its sign-in, user data and passcode
	 * files; it is set in setUp.
	 */
	File cache;

	@Before
	public void setUp() throws Exception {
		Host.start();
		cache = RuntimeEnvironment.getApplication().getCacheDir();
		// Removes any sign-in or passcode left by an earlier test in the same process. Deleting a
		// missing file just returns false.
		for (String name : new String[] { "login.txt", "userData.txt", "PassCode.txt" })
			new File(cache, name).delete();
		// Static fields outlive each test's activities, so they are reset here too.
		SharedData.passcodeEnabled = false;
		AppState.profilePicture = "";
		// Registers the account that the login checks below use as their reference password.
		Host.post("userRegister", "email", "ann@x.org", "password", "secret1", "name", "ann",
				"birthday", "2000-01-01");
		// AppState is filled by hand; no sign-in through the UI takes place.
		AppState.userName = "ann";
		AppState.userEmail = "ann@x.org";
	}

	@After
	public void tearDown() {
		Host.stop();
	}

	/**
	 * Its success field is the string true or false, which is how the tests learn which password
	 * the server now accepts.
	 */
	static JSONObject login(String password) {
		return Host.post("login", "email", "ann@x.org", "password", password);
	}

	/**
	 * setup runs create, start and resume, so views and listeners exist before any click.
	 */
	static SettingNew open() {
		return Robolectric.buildActivity(SettingNew.class).setup().get();
	}

	@Test
	public void changedPasswordSignsIn() throws Exception {
		SettingNew s = open();
		// Five characters is one short of the minimum, so the change is refused and the old
		// password still signs in.
		s.changePasswordEdit.setText("abcde");
		s.findViewById(R.id.submitPassword).performClick();
		Host.settle();
		assertEquals("Enter a password with 6 or more characters!", Host.alertText());
		assertEquals("true", login("secret1").getString("success"));

		s.changePasswordEdit.setText("abcdef");
		s.findViewById(R.id.submitPassword).performClick();
		Host.settle();
		assertEquals("Your password has been successfully changed.", Host.alertText());
		// A successful change empties the field and hides the progress dialog.
		assertEquals("", s.changePasswordEdit.getText().toString());
		assertFalse(s.progressDialog.isShowing());
		// Dismisses the success alert before the passwords are checked on the server.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		// After the change the new password signs in and the old one is refused.
		assertEquals("true", login("abcdef").getString("success"));
		assertEquals("false", login("secret1").getString("success"));
	}

	static File photo(String name) throws Exception {
		File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
		// An 8 by 8 solid-colour JPEG, so the picture paths get a file that really decodes.
		Bitmap bmp = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
		bmp.eraseColor(0xff3366cc);
		try (FileOutputStream out = new FileOutputStream(file)) {
			bmp.compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		return file;
	}

	/** Taps the picture, chooses a source and answers the use-it question; the started intent. */
	static Intent choose(SettingNew s, int item, Intent result, boolean use) {
		// The tap shows a list dialog. Item 0 leads to a library pick and item 1 to the camera, as
		// the action checks in the test show.
		s.profileImage.performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
		// The result is fed back against the same intent the activity started, so the activity can
		// match it to its request. The intent is also returned so the caller can check which
		// source was asked for.
		Intent started = shadowOf(s).getNextStartedActivityForResult().intent;
		shadowOf(s).receiveResult(started, Activity.RESULT_OK, result);
		// After a result the screen asks whether to use the picture. Positive uploads it; negative
		// drops it.
		ShadowAlertDialog.getLatestAlertDialog()
				.getButton(use ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE).performClick();
		Host.settle();
		return started;
	}

	@Test
	public void profilePictureFromLibraryAndCameraIsUploaded() throws Exception {
		SettingNew s = open();
		Intent picked = new Intent().setData(Uri.fromFile(photo("lib.jpg")));
		assertEquals(Intent.ACTION_PICK, choose(s, 0, picked, false).getAction());
		// Declining leaves the picture empty, so nothing was uploaded.
		assertEquals("", AppState.profilePicture);

		choose(s, 0, picked, true);
		String library = AppState.profilePicture;
		// An upload gives a path under uploads/, and the server must have stored that same path
		// for the user.
		assertTrue(library, library.startsWith("uploads/"));
		assertEquals(library, login("secret1").getJSONObject("data").getString("profile_picture"));
		assertFalse(s.progressDialog.isShowing());

		// The camera result carries no data, so the file must already sit at the media URI from
		// Global before choosing item 1.
		Global.setMediaUri(Uri.fromFile(photo("cam.jpg")));
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, choose(s, 1, null, false).getAction());
		assertEquals(library, AppState.profilePicture);
		choose(s, 1, null, true);
		// A second upload gives a new path, different from the library one.
		assertNotEquals(library, AppState.profilePicture);
		assertEquals(AppState.profilePicture, login("secret1").getJSONObject("data").getString("profile_picture"));

		// A picked file that is no image, as a device's decoder finds it, leaves the screen working.
		File note = new File(cache, "note.jpg");
		Files.write(note.toPath(), "no image".getBytes());
		// Robolectric by default decodes any bytes as an image. Turning that off makes the text
		// file fail to decode, as it would on a device.
		ShadowBitmapFactory.setAllowInvalidImageData(false);
		choose(s, 0, new Intent().setData(Uri.fromFile(note)), true);
		// Even after the failed decode, the progress dialog must be hidden.
		assertFalse(s.progressDialog.isShowing());
	}

	@Test
	public void termsPrivacyAndBack() {
		SettingNew s = open();
		s.findViewById(R.id.tos).performClick();
		assertEquals(Tos.class.getName(), Host.nextStarted().getComponent().getClassName());
		s.findViewById(R.id.privacy).performClick();
		assertEquals(Privacy.class.getName(), Host.nextStarted().getComponent().getClassName());
		s.findViewById(R.id.backSetting).performClick();
		// Back finishes the settings screen.
		assertTrue(s.isFinishing());
	}

	@Test
	public void logoutForgetsTheUser() throws Exception {
		File login = new File(cache, "login.txt"), data = new File(cache, "userData.txt");
		// Both files are created first so the test can see logout delete them. createNewFile
		// returns false if one was left over, which fails the test early.
		assertTrue(login.createNewFile() && data.createNewFile());
		SettingNew s = open();
		s.findViewById(R.id.logout).performClick();
		// Negative cancels logout: the files stay and the screen stays open.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		Host.settle();
		assertTrue(login.exists() && !s.isFinishing());

		s.findViewById(R.id.logout).performClick();
		// Positive logs out. Both files go, the email is cleared, and the welcome screen starts
		// with CLEAR_TASK so no earlier screen remains under it.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Host.settle();
		assertFalse(login.exists() || data.exists());
		assertNull(AppState.userEmail);
		Intent welcome = Host.nextStarted();
		assertEquals(MainActivity.class.getName(), welcome.getComponent().getClassName());
		assertTrue((welcome.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
		assertTrue(s.isFinishing());
	}

	/**
	 * Taps each key and then submit. A negative key means backspace and 0 to 9 map to the digit
	 * keys, so type(p, -1, 7) erases one digit and then enters 7.
	 */
	static void type(PassCode p, int... keys) {
		int[] ids = { R.id.key0, R.id.key1, R.id.key2, R.id.key3, R.id.key4, R.id.key5, R.id.key6,
				R.id.key7, R.id.key8, R.id.key9 };
		for (int key : keys)
			p.findViewById(key < 0 ? R.id.backspace : ids[key]).performClick();
		p.findViewById(R.id.submit).performClick();
	}

	/**
	 * Opens the lock the way the app start does, with FromMain true, rather than from settings.
	 */
	static PassCode lock() {
		return Robolectric.buildActivity(PassCode.class,
				new Intent(RuntimeEnvironment.getApplication(), PassCode.class).putExtra("FromMain", true))
				.setup().get();
	}

	@Test
	public void passcodeIsSetThenAskedAtStart() {
		File saved = new File(cache, "PassCode.txt");
		SettingNew s = open();
		s.findViewById(R.id.passCode).performClick();
		PassCode p = Host.next(PassCode.class);
		// Opened from the settings screen, so fromMain is false.
		assertFalse(p.fromMain);
		// Turns the passcode switch on, so that submitted digits get saved.
		p.switchButton.performClick();
		// Three digits are refused: no file is saved and the screen stays open.
		type(p, 1, 2, 3);
		assertEquals("Four passcode digit is require!", ShadowToast.getTextOfLatestToast());
		assertFalse(saved.exists() || p.isFinishing());
		// Three backspaces clear 1, 2 and 3, then 7, 7, 9, 8, 1 are typed. The passcode that
		// unlocks later is 7798, so the fifth digit is not part of it.
		type(p, -1, -1, -1, 7, 7, 9, 8, 1);
		assertEquals("Passcode save successfully!", ShadowToast.getTextOfLatestToast());
		assertTrue(saved.exists() && p.isFinishing());

		// The next start: nothing in memory, the saved passcode turns the lock on.
		SharedData.passcodeEnabled = false;
		// Reading the saved file turns the lock on again and returns true, even though the static
		// flag was cleared.
		assertTrue(PassCode.loadPasscode(RuntimeEnvironment.getApplication()));
		p = lock();
		// A saved passcode that cannot be read is asked for again.
		assertTrue(saved.renameTo(new File(cache, "moved")));
		type(p, 7, 7, 9, 8);
		assertEquals("Invalide passcode please try again!", ShadowToast.getTextOfLatestToast());
		assertEquals(0, p.digitCount);
		assertTrue(new File(cache, "moved").renameTo(saved));
		// With the file back, a wrong last digit is refused the same way, and the fourth dot shows
		// its unselected image again.
		type(p, 7, 7, 9, 9);
		assertEquals("Invalide passcode please try again!", ShadowToast.getTextOfLatestToast());
		assertEquals(0, p.digitCount);
		assertEquals(R.drawable.unsel_bt_lock, shadowOf(p.dotFour.getDrawable()).getCreatedFromResId());
		assertFalse(p.isFinishing());
		type(p, 7, 7, 9, 8);
		// The right passcode opens Addfriend and closes the lock.
		assertEquals(Addfriend.class.getName(), Host.nextStarted().getComponent().getClassName());
		assertTrue(p.isFinishing());

		// Switched off from settings, the passcode is removed.
		p = Robolectric.buildActivity(PassCode.class).setup().get();
		p.switchButton.performClick();
		p.findViewById(R.id.done).performClick();
		assertFalse(saved.exists() || PassCode.loadPasscode(p));
	}
}
