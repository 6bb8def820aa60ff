/*
 * Lists AppState.contactList, one row per contact with name, email and an action button. The
 * button's background shows whether invited is "Yes", and its ContactSelectToggleListener is bound
 * to that position. Rows are recycled through a holder kept in their tag.
 */
package com.lanvevan;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

public class PhonebookContactAdapter extends BaseAdapter {
	Phonebook phonebook;
	/**
	 * Adapter that lists the contacts and lets each one be toggled with its
	 * action button
	 * 
	 * @param phonebook
	 */

	public PhonebookContactAdapter(Phonebook phonebook) {

		this.phonebook = phonebook;
		inflater = LayoutInflater.from(phonebook);

	}

	private LayoutInflater inflater;

	public int getCount() {

		return AppState.contactList.size();
	}

	public Object getItem(int position) {

		// Rows read AppState.contactList by position directly, not through getItem.
		return null;
	}

	public long getItemId(int position) {

		return 0;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {

		final PhonebookContactViewHolder holder;

		if (convertView == null) {

			convertView = inflater.inflate(R.layout.addfriend_requestlistitem,
					null);
			holder = new PhonebookContactViewHolder();
			holder.nameText = (TextView) convertView
					.findViewById(R.id.name_text);
			holder.emailText = (TextView) convertView.findViewById(R.id.num_text);
			holder.nameText.setTextSize(AppState.mediumTextSize);
			holder.emailText.setTextSize(AppState.smallTextSize);
			holder.actionButton = (ImageButton) convertView
					.findViewById(R.id.newpassword);

			convertView.setTag(holder);

		} else {
			holder = (PhonebookContactViewHolder) convertView.getTag();
		}
		// These settings run for new and recycled rows alike, since a recycled row still shows its
		// previous contact.
		holder.nameText.setTypeface(AppState.customTypeface);
		holder.emailText.setTypeface(AppState.customTypeface);
		convertView.setBackgroundResource(R.drawable.addfriend_listitem_bg);
		holder.nameText.setText(AppState.contactList.get(position).name);
		holder.emailText.setText(AppState.contactList.get(position).email);

		// invited must not be null; only exactly "Yes" draws the selected background.
		if (AppState.contactList.get(position).invited.equals("Yes")) {

			holder.actionButton.setBackgroundResource(R.drawable.right_sel_bt);
		} else {

			holder.actionButton.setBackgroundResource(R.drawable.right_unsel_bt);
		}
		// Replacing the recycled row's listener makes the button act on this position.
		holder.actionButton.setOnClickListener(new ContactSelectToggleListener(
				this, position, holder));

		return convertView;

	}
}
