/*
 * Robolectric tests of the camera screen, My_Camere_Activity1, and of the photo editor,
 * DecodeImageActivity, that receives its shot. Two shadows stand in for the device: DeviceCamera's
 * takePicture hands back a set JPEG, records the flash mode or throws, and DeviceFont gives ascent
 * and descent in proportion to text size. setUp registers two cameras, a 300 ms shutter sound and
 * the users ann and bob, and clears the camera statics. The helpers chain: shoot returns the
 * intent a capture starts, editor builds the editor from it and can set its clock, send taps Done
 * and fetches the newest message of the bob and ann conversation, and served downloads its image.
 */
package com.lanvevan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.hardware.Camera;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPaint;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** The camera screen, and the photo message made from its shot. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { CameraTest.DeviceCamera.class, CameraTest.DeviceFont.class })
public class CameraTest {

	/** The device's camera: a shot hands over the JPEG a device takes, and notes the flash mode. */
	@Implements(Camera.class)
	public static class DeviceCamera extends ShadowCamera {
		/**
		 * The bytes the picture callback receives: a 640x480 blue shot from setUp, or three bytes
		 * in aFailedShotLeavesTheCameraReady.
		 */
		static byte[] jpeg;
		/**
		 * Read at the moment of the shot, since the tests find the mode "off" again afterwards.
		 */
		static String flashAtShot;
		/**
		 * When true, takePicture throws before any callback runs.
		 */
		static boolean fails;

		@Implementation
		protected void takePicture(Camera.ShutterCallback s, Camera.PictureCallback raw, Camera.PictureCallback cb) {
			if (fails)
				throw new RuntimeException("takePicture failed");
			flashAtShot = getParameters().getFlashMode();
			// The activity's static camera is passed as the callback's Camera argument.
			cb.onPictureTaken(jpeg, My_Camere_Activity1.camera);
		}
	}

	/** The device's font metrics, which Robolectric's legacy graphics give as 0. */
	@Implements(Paint.class)
	public static class DeviceFont extends ShadowPaint {
		@Implementation
		protected float ascent() {
			// At size 20 the ascent is -18 and the descent 5, which gives the 23-pixel text height
			// asserted below.
			return -0.9f * getTextSize();
		}

		@Implementation
		protected float descent() {
			return 0.25f * getTextSize();
		}
	}

	@Before
	public void setUp() {
		Host.start();
		for (int id = 0; id < 2; id++) {
			Camera.CameraInfo info = new Camera.CameraInfo();
			// Facing equals the id, so camera 0 faces back and camera 1 faces front.
			info.facing = id;
			ShadowCamera.addCameraInfo(id, info);
		}
		// The shutter sound gets a 300 ms duration and no preparation delay.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.lanvevan/" + R.raw.camerashutter),
				new ShadowMediaPlayer.MediaInfo(300, 0));
		SharedData.flashEnabled = false;
		// Every test starts on the back camera, with no saved image and a single receiver.
		Global.setCameraFacing(0);
		My_Camere_Activity1.imagePath = null;
		DeviceCamera.jpeg = jpeg(640, 480, Color.BLUE);
		DeviceCamera.fails = false;
		Host.register("ann", "ann@x.org");
		Host.register("bob", "bob@x.org");
		AppState.userName = "ann";
		AppState.userEmail = "ann@x.org";
		AppState.chatReceiverName = "bob";
		AppState.chatReceiverEmail = "bob@x.org";
		SharedData.sendToAll = false;
		SharedData.multipleRecipients = false;
	}

	@After
	public void tearDown() {
		Host.stop();
	}

	static byte[] jpeg(int width, int height, int color) {
		Bitmap shot = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		shot.eraseColor(color);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// JPEG is lossy, so later checks test for a colour channel above 200 rather than exact
		// pixels.
		shot.compress(Bitmap.CompressFormat.JPEG, 90, out);
		return out.toByteArray();
	}

	static void touch(View view, int action, float x, float y) {
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	/** Opens the camera and shoots; the intent the shot starts. */
	static Intent shoot(My_Camere_Activity1 cam) {
		cam.captureButton.performClick();
		Host.settle();
		return Host.nextStarted();
	}

	/** The photo editor on a shot of the camera, its clock set to the seconds. */
	static DecodeImageActivity editor(boolean shown, int seconds) {
		Intent shot = shoot(Robolectric.buildActivity(My_Camere_Activity1.class).setup().get());
		ActivityController<DecodeImageActivity> c = Robolectric.buildActivity(DecodeImageActivity.class, shot);
		// Setup also makes the activity visible, so its pad lays out. Stopping at resume leaves
		// the pad unlaid, and resultBitmap stays null.
		DecodeImageActivity d = (shown ? c.setup() : c.create().start().resume()).get();
		Host.settle();
		if (seconds > 0) {
			d.clockImageButton.performClick();
			assertEquals(View.VISIBLE, d.clockLayout.getVisibility());
			// Wheel items start at 1 second, so 5 seconds is item 4, and the duration sent is "5".
			d.clockWheel.setCurrentItem(seconds - 1);
			d.secondsText.performClick();
		}
		return d;
	}

	/** Done, then the sent message as bob's conversation with ann holds it. */
	static JSONObject send(DecodeImageActivity d) throws Exception {
		d.doneButton.performClick();
		Host.settle();
		JSONObject list = Host.post("getConversationList", "senderEmail", "bob@x.org", "receiverEmail", "ann@x.org");
		// The last entry of data is the newest message.
		return list.getJSONArray("data").getJSONObject(list.getJSONArray("data").length() - 1);
	}

	static Bitmap served(JSONObject message) throws Exception {
		// The stored filename is resolved against the web service base URL.
		try (InputStream in = new URL(Global.webserviceBaseUrl + message.getString("filename")).openStream()) {
			return BitmapFactory.decodeStream(in);
		}
	}

	@Test
	public void cameraShowsSwitchesFlashesAndShoots() {
		ChatScreen chat = Robolectric.buildActivity(ChatScreen.class).setup().get();
		chat.cameraButton.performClick();
		ActivityController<My_Camere_Activity1> c = Robolectric.buildActivity(My_Camere_Activity1.class,
				Host.nextStarted()).setup();
		My_Camere_Activity1 cam = c.get();
		Host.settle();
		SurfaceView preview = (SurfaceView) My_Camere_Activity1.previewLayout.getChildAt(0);
		// Robolectric creates no real surface, so the holder's callbacks are called by hand to
		// start the preview.
		for (SurfaceHolder.Callback cb : shadowOf(preview).getFakeSurfaceHolder().getCallbacks())
			cb.surfaceCreated(preview.getHolder());
		assertTrue(shadowOf(My_Camere_Activity1.camera).isPreviewing());
		assertEquals(0, ShadowCamera.getLastOpenedCameraId());

		// Each click toggles both the opened camera id and the saved facing, 0 to 1 and back.
		cam.faceButton.performClick();
		assertEquals(1, ShadowCamera.getLastOpenedCameraId());
		assertEquals(1, Global.getCameraFacing());
		cam.faceButton.performClick();
		assertEquals(0, ShadowCamera.getLastOpenedCameraId());
		assertEquals(0, Global.getCameraFacing());

		cam.tapCameraButton.performClick();
		assertEquals(View.GONE, cam.tapCameraButton.getVisibility());

		cam.flashButton.performClick();
		assertTrue(SharedData.flashEnabled);
		shadowOf(cam.getWindowManager().getDefaultDisplay()).setRotation(Surface.ROTATION_270);
		Intent next = shoot(cam);
		// The torch was on during the shot and off afterwards.
		assertEquals("torch", DeviceCamera.flashAtShot);
		assertEquals("off", My_Camere_Activity1.camera.getParameters().getFlashMode());
		assertEquals(DecodeImageActivity.class.getName(), next.getComponent().getClassName());
		// The 640x480 shot, scaled down to about the screen's size and turned by 270 degrees.
		Bitmap saved = BitmapFactory.decodeFile(next.getStringExtra("camera_path"));
		// Width and height swap because of the turn.
		assertEquals(240, saved.getWidth());
		assertEquals(320, saved.getHeight());
		assertTrue(cam.captureButton.isEnabled());

		// Back from the editor the camera shows its preview again; Close leaves.
		c.pause().resume();
		Host.settle();
		assertEquals(View.VISIBLE, My_Camere_Activity1.previewLayout.getVisibility());
		assertEquals(1, My_Camere_Activity1.previewLayout.getChildCount());
		cam.flashButton.performClick();
		assertFalse(SharedData.flashEnabled);
		cam.discardButton.performClick();
		assertTrue(cam.isFinishing());
	}

	@Test
	public void photoWithCaptionAndDrawingReachesTheReceiver() throws Exception {
		DecodeImageActivity d = editor(true, 0);
		// The static is read now, before anything replaces it, to check later that the camera also
		// finishes.
		My_Camere_Activity1 cam = My_Camere_Activity1.activity;
		// Without a time limit it asks for one and sends nothing.
		d.doneButton.performClick();
		assertEquals("Please enter text and duration", ShadowToast.getTextOfLatestToast());

		// The caption is typed and dragged down the pad.
		d.titleInput.performClick();
		d.titleInput.setText("hello");
		d.titleInput.onEditorAction(EditorInfo.IME_ACTION_DONE);
		assertFalse(d.titleInput.isCursorVisible());
		// Outside drawing mode a touch on the pad sets the caption's top margin to the touch's y.
		touch(d.drawingPad, MotionEvent.ACTION_DOWN, 10, 100);
		touch(d.drawingPad, MotionEvent.ACTION_UP, 10, 100);
		assertEquals(100, d.inputLayoutParams.topMargin);

		// The pen draws in the hue picked on the panel; undo takes back the last stroke.
		d.findViewById(R.id.pen).performClick();
		assertEquals(View.VISIBLE, d.colorPanelView.getVisibility());
		// A touch at mid-height of the colour panel picks cyan.
		touch(d.colorPanelView, MotionEvent.ACTION_DOWN, 5, d.colorPanelView.getMeasuredHeight() / 2f);
		assertEquals(Color.CYAN, d.selectedColor);
		int strokes = d.undoList.size();
		// Each down, move and up adds one entry to undoList, two in all, and undo removes one.
		for (int i = 0; i < 2; i++) {
			touch(d.drawingPad, MotionEvent.ACTION_DOWN, 20, 20);
			touch(d.drawingPad, MotionEvent.ACTION_MOVE, 60, 80);
			touch(d.drawingPad, MotionEvent.ACTION_UP, 60, 80);
		}
		assertEquals(Color.CYAN, d.drawingPad.paint.getColor());
		assertEquals(strokes + 2, d.undoList.size());
		d.undoButton.performClick();
		Host.settle();
		assertEquals(strokes + 1, d.undoList.size());
		// What the strokes drew (Robolectric's canvas draws no paths).
		d.resultBitmap.eraseColor(Color.RED);
		d.findViewById(R.id.pen).performClick();
		// The new pad still moves the caption.
		touch(d.drawingPad, MotionEvent.ACTION_DOWN, 10, 150);
		assertEquals(150, d.inputLayoutParams.topMargin);

		d.clockImageButton.performClick();
		// Item 4 sets 5 seconds.
		d.clockWheel.setCurrentItem(4);
		d.secondsText.performClick();
		JSONObject m = send(d);
		assertEquals("hello", m.getString("text"));
		assertEquals("5", m.getString("duration"));
		Bitmap photo = served(m);
		assertEquals(320, photo.getWidth());
		// A red pixel on the served 320-wide photo shows that the drawing layer was merged over
		// the blue shot.
		assertTrue(Color.red(photo.getPixel(160, 50)) > 200);

		AlertDialog ok = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Message has been sent successfully.", shadowOf(ok).getMessage().toString());
		// The neutral button of the success alert finishes both the editor and the camera.
		ok.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		Host.settle();
		assertTrue(d.isFinishing());
		assertTrue(cam.isFinishing());
	}

	@Test
	public void withoutCaptionThePhotoGoesWithOrWithoutTheDrawing() throws Exception {
		// The pad never laid out: no drawing, the photo goes as it is.
		DecodeImageActivity d = editor(false, 1);
		assertNull(d.resultBitmap);
		JSONObject m = send(d);
		// With no caption the message text is a single space.
		assertEquals(" ", m.getString("text"));
		assertEquals("1", m.getString("duration"));
		// Blue is the shot's own colour, so nothing was drawn over it.
		assertTrue(Color.blue(served(m).getPixel(160, 50)) > 200);

		// A drawing is merged in, and the shot is kept at a lower quality.
		d = editor(true, 2);
		// The file size before sending, compared after the send to show the shot was written
		// again.
		long size = new java.io.File(d.cameraPath).length();
		d.resultBitmap.eraseColor(Color.RED);
		m = send(d);
		assertEquals(" ", m.getString("text"));
		assertTrue(Color.red(served(m).getPixel(160, 50)) > 200);
		assertNotEquals(size, new java.io.File(d.cameraPath).length());
	}

	@Test
	public void aFailedShotLeavesTheCameraReady() {
		My_Camere_Activity1 cam = Robolectric.buildActivity(My_Camere_Activity1.class).setup().get();
		DeviceCamera.fails = true;
		// The failed shot starts no intent, and the capture button and progress dialog are back to
		// ready.
		assertNull(shoot(cam));
		assertTrue(cam.captureButton.isEnabled());
		assertFalse(cam.progressDialog.isShowing());

		// A shot the device cannot decode.
		DeviceCamera.fails = false;
		DeviceCamera.jpeg = new byte[] { 1, 2, 3 };
		// Robolectric accepts any bytes as an image unless invalid data is disallowed; with it
		// off, these three bytes fail to decode.
		ShadowBitmapFactory.setAllowInvalidImageData(false);
		assertNull(shoot(cam));
		assertTrue(cam.captureButton.isEnabled());
		assertTrue(My_Camere_Activity1.faceButton.isEnabled());
	}

	@Test
	public void captionWithoutDrawingGoesOnThePhoto() throws Exception {
		// The pad never lays out, so the caption goes on the photo with no drawing.
		DecodeImageActivity d = editor(false, 3);
		assertNull(d.resultBitmap);
		d.titleInput.setText("hi");
		JSONObject m = send(d);
		assertEquals("hi", m.getString("text"));
		assertEquals("3", m.getString("duration"));
	}

	@Test
	public void mergePlacesTheOverlayCentredAtTheTopAndTextFitsItsBitmap() {
		Bitmap base = Bitmap.createBitmap(100, 80, Bitmap.Config.ARGB_8888);
		base.eraseColor(Color.BLUE);
		Bitmap over = Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888);
		over.eraseColor(Color.RED);
		// The overlay is centred across the width: (100 - 20) / 2 = 40, so it covers x 40 to 59
		// and y 30 to 39. Each pair of checks tests one pixel inside an edge and one just past it.
		Bitmap merged = DecodeImageActivity.mergeBitmaps(base, over, 30);
		assertEquals(100, merged.getWidth());
		assertEquals(80, merged.getHeight());
		assertEquals(Color.RED, merged.getPixel(40, 30));
		assertEquals(Color.RED, merged.getPixel(59, 39));
		assertEquals(Color.BLUE, merged.getPixel(39, 30));
		assertEquals(Color.BLUE, merged.getPixel(60, 35));
		assertEquals(Color.BLUE, merged.getPixel(50, 29));
		assertEquals(Color.BLUE, merged.getPixel(50, 40));

		// Width is the measured text, height the ascent (rounded) plus descent: 18 + 5 at size 20.
		DecodeImageActivity d = Robolectric.buildActivity(DecodeImageActivity.class,
				new Intent().putExtra("camera_path", "none")).create().get();
		Paint p = new Paint();
		p.setTextSize(20);
		Bitmap text = d.createTextBitmap("hello", 20, Color.WHITE);
		// The measured width is rounded by adding 0.5 before the int cast.
		assertEquals((int) (p.measureText("hello") + 0.5f), text.getWidth());
		assertEquals(23, text.getHeight());
	}
}
