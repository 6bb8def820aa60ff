/*
 * List adapter over Addfriend.phoneContactItems that mixes two row kinds: section headers at
 * positions listed in phoneContactSectionPositions, and contact rows whose icon shows whether the
 * contact was invited. Each bind refreshes the label text and, for contact rows, the icon and a
 * new AddFriendInviteClickListener for that position.
 */
package com.lanvevan;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Rows for Addfriend.phoneContactItems. Positions listed in phoneContactSectionPositions are section headers (type
 * 1); the rest are contact rows with an invite icon (type 0).
 */
class ContactListAdapter extends BaseAdapter {
	final Addfriend addFriend;
	private LayoutInflater inflater;
	/**
	 * Holds the holder of the most recent getView call; it is reassigned on every bind, so it only
	 * refers to the row currently being bound.
	 */
	ContactViewHolder holder = null;
	int firstIndex = 0, lastIndex = 0;

	public ContactListAdapter(Addfriend addFriend, Context context) {
		this.addFriend = addFriend;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return this.addFriend.phoneContactItems.size();
	}

	@Override
	public Object getItem(int i) {
		return this.addFriend.phoneContactItems.get(i);
	}

	@Override
	public long getItemId(int i) {
		// Ids come from the item's hashCode, so items with equal hash codes share an id.
		return this.addFriend.phoneContactItems.get(i).hashCode();
	}

	@Override
	public int getItemViewType(int i) {
		// i is boxed to an Integer, so a position matches only if phoneContactSectionPositions holds Integer
		// positions.
		return this.addFriend.phoneContactSectionPositions.contains(i) ? 1 : 0;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public View getView(int i, View convertView, ViewGroup viewgroup) {
		int type = getItemViewType(i);

		// A fresh view is inflated by type: contact rows use row_view_invite with an icon, headers
		// use section_row_view with only a label.
		if (convertView == null) {
			if (type == 0) {
				convertView = this.inflater.inflate(R.layout.row_view_invite, null);
				holder = new ContactViewHolder(this);
				holder.label = (TextView) convertView.findViewById(R.id.row_title);
				holder.label.setTextSize(AppState.mediumTextSize);
				holder.icon = (ImageView) convertView.findViewById(R.id.row_initial);
				// invited equal to "Yes" selects the highlighted request icon; any other value,
				// including "No", selects the plain one.
				if (this.addFriend.phoneContactItems.get(i).invited.equals("Yes")) {
					holder.icon.setImageResource(R.drawable.addfriend_requesticon_h);
				} else {
					holder.icon.setImageResource(R.drawable.addfriend_requesticon);
				}
				convertView.setTag(holder);
			} else {
				convertView = this.inflater.inflate(R.layout.section_row_view, null);
				holder = new ContactViewHolder(this);
				holder.label = (TextView) convertView.findViewById(R.id.row_title);
				holder.label.setTextSize(AppState.mediumTextSize);
				convertView.setTag(holder);
			}

		} else {
			if (type == 0) {
				holder = (ContactViewHolder) convertView.getTag();
				// A holder with no icon was built for a header layout; a new holder is then filled
				// from a separately inflated row_view.
				if (holder.icon == null) {
					holder = new ContactViewHolder(this);
					final View v = this.inflater.inflate(R.layout.row_view, null);
					holder.label = (TextView) v.findViewById(R.id.row_title);
					holder.label.setTextSize(AppState.mediumTextSize);
					holder.icon = (ImageView) v.findViewById(R.id.row_initial);
				}
				if (this.addFriend.phoneContactItems.get(i).invited.equals("Yes")) {
					holder.icon.setImageResource(R.drawable.addfriend_requesticon_h);
				} else {
					holder.icon.setImageResource(R.drawable.addfriend_requesticon);
				}
			} else {
				holder = (ContactViewHolder) convertView.getTag();
			}
		}

		holder.label.setText(this.addFriend.phoneContactItems.get(i).name);
		// Header holders have no icon, so only contact rows get the invite listener, which carries
		// position i.
		if (holder.icon != null) {
			holder.icon.setOnClickListener(new AddFriendInviteClickListener(this, i));
		}
		return convertView;
	}
}
