package com.lanvevan;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;
import org.json.JSONException;
import org.json.JSONObject;

public class Register extends Activity {
	static String picturePath;
	int year;
	int month;
	int day;
	int retryCount;
	TextView dobText;
	String birthday;
	EditText usernameEdit;
	boolean isActive;
	boolean skipProfileSave;
	String email;
	RegisterTask registerTask;
	String success;
	String error;
	String message;
	boolean deviceTokenMode;
	ProgressDialog progressDialog;
	Intent phonebookIntent;

	void submitRegistration() {
	}

	void handleRegisterResponse(JSONObject response) throws JSONException {
	}

	void writeRegistrationFile(String email, String userName, String picture, String detail, String fileName) {
	}

	void writeFile(String text, String fileName) {
	}

	void registerDeviceToken() {
	}

	void showAlert(String title, String message) {
	}
}
