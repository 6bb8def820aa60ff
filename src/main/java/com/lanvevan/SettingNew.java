package com.lanvevan;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.EditText;
import android.widget.ImageView;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Settings: profile picture, new password, passcode lock, terms, privacy and logout.
 */
public class SettingNew extends Activity {
	// The file path of the picture being uploaded.
	static String picturePath;
	ImageView profileImage;
	EditText changePasswordEdit;
	ProfilePictureUploadTask uploadTask;
	ResetPasswordTask passwordResetTask;
	ProgressDialog progressDialog;
	// The "success" value of the last reset reply; null when there was no reply.
	String successStatus;
	String errorText;
	String messageText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);

		profileImage = (ImageView) findViewById(R.id.profileImage);
		changePasswordEdit = (EditText) findViewById(R.id.changePassword);

		profileImage.setOnClickListener(new PhotoSourceClickListener(this));
		findViewById(R.id.submitPassword).setOnClickListener(new ResetPasswordClickListener(this));
		findViewById(R.id.passCode).setOnClickListener(new PassCodeClickListener(this));
		findViewById(R.id.tos).setOnClickListener(new TosClickListener(this));
		findViewById(R.id.privacy).setOnClickListener(new PrivacyClickListener(this));
		findViewById(R.id.logout).setOnClickListener(new LogoutClickListener(this));
		findViewById(R.id.backSetting).setOnClickListener(new SettingBackListener(this));
	}

	/**
	 * Request code 2 is a picture from the library, 1 a photo the camera wrote to
	 * Global.getMediaUri(). Either is uploaded only if the user confirms it.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode != RESULT_OK)
			return;
		if (requestCode == 2) {
			new AlertDialog.Builder(this).setTitle("WhatChat")
					.setMessage("Use this picture as your profile picture?")
					.setPositiveButton("Yes", new ImagePickedListener(this, data))
					.setNegativeButton("No", new SettingDismissDialogListener(this)).show();
		} else if (requestCode == 1) {
			new AlertDialog.Builder(this).setTitle("WhatChat")
					.setMessage("Use this photo as your profile picture?")
					.setPositiveButton("Yes", new CameraPhotoConfirmListener(this))
					.setNegativeButton("No", new SettingCancelDialogListener(this)).show();
		}
	}

	void showAlert(String title, String message) {
		new AlertDialog.Builder(this).setTitle(title).setMessage(message)
				.setNeutralButton("OK", new SettingAlertOkListener(this)).show();
	}

	/**
	 * Runs on ResetPasswordTask's background thread; ResetPasswordTask shows the outcome.
	 */
	void handleResetResponse(JSONObject response) throws JSONException {
		if (response == null) {
			successStatus = null;
			return;
		}
		successStatus = response.getString("success");
		if (!successStatus.equals("true")) {
			errorText = response.getString("error");
			messageText = response.getString("message");
		}
	}

	/**
	 * Forgets the signed-in user (the files RegisterTask wrote) and returns to the welcome screen
	 * with nothing behind it.
	 */
	void logout() {
		new File(getCacheDir(), "login.txt").delete();
		new File(getCacheDir(), "userData.txt").delete();
		AppState.userName = null;
		AppState.userEmail = null;
		Intent intent = new Intent(this, MainActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(intent);
		finish();
	}

	/**
	 * The file path behind a gallery uri; a file uri is its own path.
	 */
	String getRealPathFromUri(Uri uri) {
		if ("file".equals(uri.getScheme()))
			return uri.getPath();
		String[] projection = { MediaStore.Images.Media.DATA };
		Cursor cursor = getContentResolver().query(uri, projection, null, null, null);
		if (cursor == null)
			return null;
		int column = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
		cursor.moveToFirst();
		String path = cursor.getString(column);
		cursor.close();
		return path;
	}

	/**
	 * Posts AppState.requestParams as multipart parts; the "profile_picture" param becomes the
	 * file at path. Returns the parsed reply, or null on any failure.
	 */
	JSONObject uploadProfilePicture(String fieldName, String path) {
		try {
			HttpPost httpPost = new HttpPost(Global.requestApiUrl);
			httpPost.setHeader("skey", "YOUR_SERVER_KEY");
			MultipartEntity reqEntity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
			for (NameValuePair param : AppState.requestParams) {
				if (param.getName().equals("profile_picture"))
					reqEntity.addPart(param.getName(), new FileBody(new File(path)));
				else
					reqEntity.addPart(param.getName(), new StringBody(param.getValue()));
			}
			httpPost.setEntity(reqEntity);
			HttpResponse httpResponse = new DefaultHttpClient().execute(httpPost);
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					httpResponse.getEntity().getContent(), "iso-8859-1"), 8);
			StringBuilder sb = new StringBuilder();
			String line;
			while ((line = reader.readLine()) != null) {
				sb.append(line + "\n");
			}
			reader.close();
			return new JSONObject(sb.toString());
		} catch (Exception e) {
			Log.w("SettingNew", "-- Error in uploading picture", e);
			return null;
		}
	}
}
