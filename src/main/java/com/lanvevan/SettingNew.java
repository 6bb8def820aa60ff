package com.lanvevan;

import android.app.Activity;
import android.app.ProgressDialog;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ImageView;
import org.json.JSONException;
import org.json.JSONObject;

public class SettingNew extends Activity {
	static String loadedUrl;
	ImageView profileImage;
	EditText changePasswordEdit;
	ProfilePictureUploadTask uploadTask;
	ResetPasswordTask passwordResetTask;
	ProgressDialog progressDialog;
	String successStatus;
	String errorText;
	String messageText;

	void showAlert(String title, String message) {
	}

	void handleResetResponse(JSONObject response) throws JSONException {
	}

	void logout() {
	}

	String getRealPathFromUri(Uri uri) {
		return null;
	}

	JSONObject uploadProfilePicture(String fieldName, String path) {
		return null;
	}
}
