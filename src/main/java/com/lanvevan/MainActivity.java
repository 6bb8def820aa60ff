package com.lanvevan;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Welcome screen: sign in or sign up. It asks the server for its time first; a signed-in user is
 * then forwarded to the home screen, or to the passcode check when a passcode is saved.
 */
public class MainActivity extends Activity {
	static MainActivity instance;
	ProgressDialog progressDialog;
	String successResult;
	// The server's time in Unix seconds, from the last reply.
	long serverTime;
	boolean signedIn;

	/**
	 * Restores the user that RegisterTask or SignIn saved (login.txt and userData.txt in the cache
	 * folder, as Register.writeFile writes them); false when nobody is signed in.
	 */
	static boolean restoreUser(Context context) {
		File data = new File(context.getCacheDir(), "userData.txt");
		if (!new File(context.getCacheDir(), "login.txt").exists() || !data.exists())
			return false;
		try {
			BufferedReader reader = new BufferedReader(new FileReader(data));
			AppState.userEmail = reader.readLine();
			AppState.userName = reader.readLine();
			// "A" and "*" stand for an empty picture path and birthday.
			String picture = reader.readLine();
			AppState.profilePicture = picture.equals("A") ? "" : picture;
			String birthday = reader.readLine();
			AppState.birthday = birthday.equals("*") ? "" : birthday;
			reader.close();
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		instance = this;
		runOnUiThread(new CreateMediaUriTask(this));

		Button signInButton = (Button) findViewById(R.id.signIn);
		Button signUpButton = (Button) findViewById(R.id.signUp);
		signInButton.setOnClickListener(new ActivityLaunchClickListener(this, new Intent(this, SignIn.class)));
		signUpButton.setOnClickListener(new IntentLaunchClickListener(this, new Intent(this, SignUp.class)));

		signedIn = restoreUser(this);
		AppState.requestParams = new ArrayList<NameValuePair>();
		AppState.requestParams.add(new BasicNameValuePair("moduleName", "getServerTime"));
		progressDialog = ProgressDialog.show(this, "", "Please wait...", true);
		new Thread(new SendRequestTask(this)).start();
	}

	void handleResponse(JSONObject response) throws JSONException {
		successResult = response.getString("success");
		if (successResult.equals("true")) {
			serverTime = Long.parseLong(response.getJSONObject("data").getString("server_time"));
		}
	}

	void computeTimeOffset() {
		Global.timeOffset = serverTime * 1000 - System.currentTimeMillis();
	}

	/** Called on the request's thread when it is done: the rest runs on the UI thread. */
	void runOnUi() {
		runOnUiThread(new DismissProgressTask(this));
		if (signedIn)
			runOnUiThread(new OpenHomeTask(this));
	}

	/** A signed-in user goes to the passcode check (which closes this screen) or home. */
	void openHome() {
		if (PassCode.loadPasscode(this)) {
			Intent intent = new Intent(this, PassCode.class);
			intent.putExtra("FromMain", true);
			startActivity(intent);
		} else {
			startActivity(new Intent(this, Addfriend.class));
			finish();
		}
		overridePendingTransition(R.anim.slide_in_right, R.anim.hold_top);
	}
}
