/*
 * Handles a dialog button on the settings screen by doing nothing, so pressing the button only
 * closes the dialog.
 */
package com.lanvevan;

import android.content.DialogInterface;

class SettingCancelDialogListener implements DialogInterface.OnClickListener {
	
	final SettingNew activity;
	
	SettingCancelDialogListener(SettingNew activity){
		
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		
	}


}
