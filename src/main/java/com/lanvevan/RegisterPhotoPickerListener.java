package com.lanvevan;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ArrayAdapter;

/**
 * Lists out two types of pick that is from Gallery and other one is using camera.
 */
class RegisterPhotoPickerListener implements View.OnClickListener {

	final Register register;

	RegisterPhotoPickerListener(Register register) {
		this.register = register;
	}

	public void onClick(View vw) {
		// Order matters: RegisterPhotoOptionListener treats index 0 as the library and any other
		// index as the camera.
		ArrayAdapter<String> array = new ArrayAdapter<String>(register, android.R.layout.simple_dropdown_item_1line, new String[] { "Upload from library",
				"Take Photo" });
		AlertDialog.Builder ab = new AlertDialog.Builder(register);
		ab.setAdapter(array, new RegisterPhotoOptionListener(this));
		ab.show();
	}
}
