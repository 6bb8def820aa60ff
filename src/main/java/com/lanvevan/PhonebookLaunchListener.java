/*
 * Finishes the Phonebook screen, then starts the intent given at construction and slides it in
 * from the right. Unlike the Addfriend launcher, this leaves no Phonebook screen behind it.
 */
package com.lanvevan;

import android.content.Intent;
import android.view.View;

class PhonebookLaunchListener implements View.OnClickListener {
	final Phonebook phonebook;
	private final Intent intent;

	PhonebookLaunchListener(Phonebook phonebook, Intent intent) {
		this.phonebook = phonebook;
		this.intent = intent;
	}

	public void onClick(View view) {
		phonebook.finish();
		phonebook.startActivity(intent);
		phonebook.overridePendingTransition(R.anim.slide_in_right,
				R.anim.hold_top);
	}
}
