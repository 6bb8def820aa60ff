package com.lanvevan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import server.ApiServer;

/**
 * What a device and its network give the app, for the tests and the launcher: AsyncTasks on
 * background threads, a main looper run until the app has nothing left to do, the activities that
 * the app starts, and the API server stand-in on a free port of this machine.
 */
final class Host {
	static final AtomicInteger busy = new AtomicInteger();
	static ApiServer server;

	/** AsyncTasks run on threads of their own, as on a device, and are counted while they run. */
	static void device() {
		ShadowPausedAsyncTask.overrideExecutor(task -> {
			busy.incrementAndGet();
			new Thread(() -> {
				try {
					task.run();
				} finally {
					busy.decrementAndGet();
				}
			}).start();
		});
	}

	/** The device, and a fresh API server that the app's settings point at. */
	static void start() {
		device();
		server = ApiServer.start(0);
		Global.webserviceBaseUrl = "https://localhost:" + server.port() + "/";
		Global.requestApiUrl = Global.webserviceBaseUrl + "api";
	}

	static void stop() {
		server.stop();
	}

	/** Runs the main looper and the background tasks until both are idle (20 s at most). */
	static void settle() {
		until(() -> busy.get() == 0 && shadowOf(Looper.getMainLooper()).isIdle());
	}

	/** Runs the main looper until the condition holds (20 s at most); false if it never does. */
	static boolean until(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 20000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return true;
			}
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
		return false;
	}

	/** Lets the clock of the main looper run on, then settles. */
	static void advance(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
		settle();
	}

	/** The intent of the activity the app started last, or null. */
	static Intent nextStarted() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** Builds and shows the activity the app started next, as the system would. */
	static <T extends Activity> T next(Class<T> type) {
		Intent intent = nextStarted();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		T activity = Robolectric.buildActivity(type, intent).setup().get();
		settle();
		return activity;
	}

	/** Posts one request the way the app does (AppState.requestParams, HttpJsonClient); the reply. */
	static JSONObject post(String module, String... fields) {
		AppState.requestParams = new ArrayList<NameValuePair>();
		AppState.requestParams.add(new BasicNameValuePair("moduleName", module));
		for (int i = 0; i < fields.length; i += 2) {
			AppState.requestParams.add(new BasicNameValuePair(fields[i], fields[i + 1]));
		}
		return new HttpJsonClient(RuntimeEnvironment.getApplication()).postJson(Global.requestApiUrl);
	}

	/** Posts one request and asserts that the server took it; the reply. */
	static JSONObject succeed(String module, String... fields) {
		JSONObject reply = post(module, fields);
		assertEquals(reply.toString(), "true", reply.optString("success"));
		return reply;
	}

	/** Registers a user with the password pw, born on 2000-01-01. */
	static void register(String name, String email) {
		succeed("userRegister", "email", email, "password", "pw", "name", name, "birthday", "2000-01-01");
	}

	/** The message of the alert dialog shown last. */
	static String alertText() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}
}
