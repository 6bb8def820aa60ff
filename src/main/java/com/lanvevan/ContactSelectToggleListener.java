/*
 * Toggles the invite selection of one AppState.contactList entry when its button is tapped,
 * flipping invited between "No" and "Yes", swapping the button background and recording the choice
 * in AppState.
 */
package com.lanvevan;

import android.view.View;

class ContactSelectToggleListener implements View.OnClickListener {

	final PhonebookContactAdapter adapter;

	private final PhonebookContactViewHolder holder;
	private final int position;

	ContactSelectToggleListener(PhonebookContactAdapter adapter, int position,
			PhonebookContactViewHolder holder) {

		this.adapter = adapter;
		this.position = position;
		this.holder = holder;

	}

	@Override
	public void onClick(View v) {
		// Any value other than "No" counts as selected and is reset to "No", clearing
		// selectedContactIndex to -1.
		if (AppState.contactList.get(position).invited.equals("No")) {
			AppState.isDeleting = true;
			AppState.selectedContactIndex = position;
			AppState.contactList.get(position).invited = "Yes";
			holder.actionButton.setBackgroundResource(R.drawable.right_sel_bt);
		} else {
			AppState.isDeleting = false;
			AppState.selectedContactIndex = -1;

			AppState.contactList.get(position).invited = "No";
			holder.actionButton.setBackgroundResource(R.drawable.right_unsel_bt);
		}

	}

}
