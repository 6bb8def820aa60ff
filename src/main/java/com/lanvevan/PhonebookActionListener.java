package com.lanvevan;

import android.view.View;

class PhonebookActionListener implements View.OnClickListener {
	final Phonebook phonebook;

	PhonebookActionListener(Phonebook phonebook) {
		this.phonebook = phonebook;
	}

	public void onClick(View view) {
		phonebook.inviteSelectedContacts();
	}
}
