/*
 * Handles the negative button of the logout dialog. It does nothing, so the dialog closes and no
 * logout happens.
 */
package com.lanvevan;

import android.content.DialogInterface;

class LogoutCancelListener implements DialogInterface.OnClickListener {
	
	final LogoutClickListener parent;

	LogoutCancelListener(LogoutClickListener parent){
		
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

	}

}
