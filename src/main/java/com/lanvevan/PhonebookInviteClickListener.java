/*
 * Any click on its view calls Phonebook.inviteSelectedContacts, which does all the work.
 */
package com.lanvevan;

import android.view.View;

class PhonebookInviteClickListener implements View.OnClickListener {
	final Phonebook phonebook;

	PhonebookInviteClickListener(Phonebook phonebook) {
		this.phonebook = phonebook;
	}

	public void onClick(View view) {
		phonebook.inviteSelectedContacts();
	}
}
