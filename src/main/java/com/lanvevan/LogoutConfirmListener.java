/*
 * Handles the positive button of the logout dialog. It reaches the activity through the
 * LogoutClickListener that built the dialog and calls its logout.
 */
package com.lanvevan;

import android.content.DialogInterface;

class LogoutConfirmListener implements DialogInterface.OnClickListener {
	
	final LogoutClickListener parent;

	LogoutConfirmListener(LogoutClickListener parent){
		
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		parent.activity.logout();
	}


}
