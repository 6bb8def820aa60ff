package com.lanvevan;

import android.app.Activity;
import android.app.ProgressDialog;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends Activity {
	static MainActivity instance;
	ProgressDialog progressDialog;
	String successResult;

	void handleResponse(JSONObject response) throws JSONException {
	}

	void computeTimeOffset() {
	}

	void runOnUi() {
	}
}
