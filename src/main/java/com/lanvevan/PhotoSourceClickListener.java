/*
 * Offers a two-item dialog for choosing where the profile photo comes from. The order of the items
 * matters: PhotoSourceDialogListener treats position 0 as the library and any other position as
 * the camera, so reordering the items changes which action runs.
 */
package com.lanvevan;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ArrayAdapter;

class PhotoSourceClickListener implements View.OnClickListener {

	final SettingNew activity;

	PhotoSourceClickListener(SettingNew activity) {

		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
        
		String[] items = new String[] {
				"Upload from library",
				"Take Photo"};
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(
				activity, android.R.layout.simple_dropdown_item_1line, items);

		AlertDialog.Builder imageSelectDialog = new AlertDialog.Builder(
				activity).setAdapter(adapter,new PhotoSourceDialogListener(
						this));

		imageSelectDialog.show();
	}
}
