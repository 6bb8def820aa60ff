/*
 * Handles a dialog button for the Phonebook screen by running no code, so the click has no effect
 * of its own.
 */
package com.lanvevan;

import android.content.DialogInterface;

class PhonebookDialogListener implements DialogInterface.OnClickListener {
	final Phonebook phonebook;

	PhonebookDialogListener(Phonebook phonebook) {
		this.phonebook = phonebook;
	}

	public void onClick(DialogInterface dialog, int which) {
	}
}
