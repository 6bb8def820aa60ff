/*
 * Stand-in for the device's push service registration (the push service is not rebuilt here): it
 * gives this installation a token of its own, kept in the app's SharedPreferences.
 */
package com.lanvevan.push;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/** The push token of this installation. */
public final class PushTokenProvider {
	private static final String PREFS = "push_token";
	private static final String KEY_TOKEN = "token";

	/** The same token on every call in this installation; a new random one on the first call. */
	public static synchronized String getToken(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		String token = prefs.getString(KEY_TOKEN, null);
		if (token == null) {
			token = UUID.randomUUID().toString();
			prefs.edit().putString(KEY_TOKEN, token).commit();
		}
		return token;
	}
}
