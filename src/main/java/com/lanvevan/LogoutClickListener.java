/*
 * Shows a Yes/No confirmation before logging out. Yes goes to LogoutConfirmListener, which calls
 * the activity's logout, and No goes to LogoutCancelListener, which does nothing.
 */
package com.lanvevan;

import android.app.AlertDialog;
import android.view.View;

class LogoutClickListener implements View.OnClickListener{
	
	final SettingNew activity;
	
	LogoutClickListener(SettingNew activity){
		
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		
		new AlertDialog.Builder(activity)
		.setTitle("WhatChat")
		.setMessage(
				"Are you sure you want to logout?")
		.setPositiveButton("Yes", new LogoutConfirmListener(
				this))
		.setNegativeButton("No",
				new LogoutCancelListener(
						this)).show();
	}


}
