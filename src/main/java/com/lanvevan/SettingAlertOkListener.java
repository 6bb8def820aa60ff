/*
 * Listener for the OK button of SettingNew.showAlert; onClick does nothing, so pressing OK only
 * closes the alert.
 */
package com.lanvevan;

import android.content.DialogInterface;

class SettingAlertOkListener implements DialogInterface.OnClickListener {
	
	final SettingNew activity;
	
	SettingAlertOkListener(SettingNew activity){
		
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		
	}


}
