/*
 * Runs the profile picture upload off the UI thread. onPreExecute replaces any progress dialog
 * that is showing, the background step appends the key and uploads through the activity, and the
 * reply comes back as a JSON string. Because the AsyncTask type parameters are raw, each override
 * casts its arguments to the concrete types.
 */
package com.lanvevan;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Uploads picturePath with the caller's params and keeps the returned picture value in
 * AppState.profilePicture.
 */
class ProfilePictureUploadTask extends AsyncTask {

	final SettingNew activity;

	ProfilePictureUploadTask(SettingNew activity) {

		this.activity = activity;
	}

	protected String uploadProfilePicture(Void... args) {

		AppState.requestParams.add(new BasicNameValuePair("key",
				"YOUR_API_KEY"));
		JSONObject responseObject = activity.uploadProfilePicture("",
				SettingNew.picturePath);
		// A null response becomes the text "null", which new JSONObject rejects, so the completion
		// step only logs the exception and closes the dialog.
		if (responseObject != null)

			return responseObject.toString();
		else
			return "null";
	}

	@Override
	protected Object doInBackground(Object... params) {

		return uploadProfilePicture((Void[]) params);
	}

	protected void handleUploadResponse(String result) {
		super.onPostExecute(result);

		Log.i("Response of profile picture update", result);

		try {
			JSONObject responseObject = new JSONObject(result);

			// The picture value is taken from the first element of the data array. A missing field
			// throws JSONException, which is caught below and leaves AppState.profilePicture
			// unchanged.
			if (responseObject.getString("success").equals("true")) {

				JSONArray jarray = responseObject.getJSONArray("data");
				AppState.profilePicture = jarray.getJSONObject(0).getString(
						"profile_picture");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// The dialog is dismissed whether or not parsing succeeded.
		if (activity.progressDialog != null && activity.progressDialog.isShowing())

			activity.progressDialog.dismiss();

	}

	@Override
	protected void onPostExecute(Object result) {
		handleUploadResponse((String) result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (activity.progressDialog != null && activity.progressDialog.isShowing())
			activity.progressDialog.dismiss();
		activity.progressDialog = ProgressDialog.show(activity,
				"Image is uploading", "Please wait...", true);

	}
}
