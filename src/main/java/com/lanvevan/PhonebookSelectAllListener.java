/*
 * Toggles select-all for the phonebook with the same steps as PhonebookSelectAllButtonListener. It
 * flips allSelected, swaps the image, marks every contact invited "Yes" or "No" and rebuilds
 * contactList.
 */
package com.lanvevan;

import android.view.View;

class PhonebookSelectAllListener implements View.OnClickListener {
	final Phonebook phonebook;

	PhonebookSelectAllListener(Phonebook phonebook) {
		this.phonebook = phonebook;
	}

	public void onClick(View view) {
		if (phonebook.allSelected) {
			phonebook.allSelected = false;
			phonebook.selectAllImage
					.setImageResource(R.drawable.right_unsel_bt);
			for (int i = 0; i < AppState.contactList.size(); i++)
				AppState.contactList.get(i).invited = "No";
		} else {
			phonebook.allSelected = true;
			phonebook.selectAllImage.setImageResource(R.drawable.right_sel_bt);
			for (int j = 0; j < AppState.contactList.size(); j++)
				AppState.contactList.get(j).invited = "Yes";
		}
		phonebook.contactList
				.setAdapter(new PhonebookContactAdapter(phonebook));
	}
}
