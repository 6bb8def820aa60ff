/*
 * List adapter over Addfriend.inviteItems with two row kinds: section headers at positions listed
 * in inviteSectionPositions and invite rows whose icon shows whether the contact was invited. Each
 * bind sets the title and, for invite rows, the icon and a new InviteClickListener for that
 * position, which marks the contact invited and reattaches this adapter.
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
 * Rows for Addfriend.inviteItems. Positions listed in inviteSectionPositions are section headers (type 1); the
 * rest are invite rows with an icon (type 0).
 */
class InviteListAdapter extends BaseAdapter {
	final Addfriend addFriend;
	private LayoutInflater inflater;
	/**
	 * Reassigned on every getView call; it only refers to the holder of the row currently being
	 * bound.
	 */
	InviteViewHolder holder = null;
	int firstIndex = 0, lastIndex = 0;

	public InviteListAdapter(Addfriend addFriend, Context context) {
		this.addFriend = addFriend;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return this.addFriend.inviteItems.size();
	}

	@Override
	public Object getItem(int i) {
		return this.addFriend.inviteItems.get(i);
	}

	@Override
	public long getItemId(int i) {
		// Ids come from each item's hashCode, so items with equal hash codes share an id.
		return this.addFriend.inviteItems.get(i).hashCode();
	}

	@Override
	public int getItemViewType(int i) {
		// i is boxed to an Integer, so a position matches only if inviteSectionPositions holds Integer
		// positions.
		return this.addFriend.inviteSectionPositions.contains(i) ? 1 : 0;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public View getView(int i, View convertView, ViewGroup viewgroup) {
		int type = getItemViewType(i);

		if (convertView == null) {
			if (type == 0) {
				convertView = this.inflater.inflate(R.layout.row_view_invite, null);
				holder = new InviteViewHolder(this);
				holder.title = (TextView) convertView.findViewById(R.id.row_title);
				holder.title.setTextSize(AppState.mediumTextSize);
				holder.inviteIcon = (ImageView) convertView.findViewById(R.id.row_initial);
				// invited equal to "Yes" picks the highlighted icon; "No" or any other value picks
				// the plain one.
				if (this.addFriend.inviteItems.get(i).invited.equals("Yes")) {
					holder.inviteIcon.setImageResource(R.drawable.addfriend_requesticon_h);
				} else {
					holder.inviteIcon.setImageResource(R.drawable.addfriend_requesticon);
				}
				convertView.setTag(holder);
			} else {
				convertView = this.inflater.inflate(R.layout.section_row_view, null);
				holder = new InviteViewHolder(this);
				holder.title = (TextView) convertView.findViewById(R.id.row_title);
				holder.title.setTextSize(AppState.mediumTextSize);
				convertView.setTag(holder);
			}

		} else {
			if (type == 0) {
				holder = (InviteViewHolder) convertView.getTag();
				// A holder without an icon was built for a header layout; a new holder is then
				// filled from a separately inflated row_view_invite.
				if (holder.inviteIcon == null) {
					holder = new InviteViewHolder(this);
					final View v = this.inflater.inflate(R.layout.row_view_invite, null);
					holder.title = (TextView) v.findViewById(R.id.row_title);
					holder.title.setTextSize(AppState.mediumTextSize);
					holder.inviteIcon = (ImageView) v.findViewById(R.id.row_initial);
				}
				if (this.addFriend.inviteItems.get(i).invited.equals("Yes")) {
					holder.inviteIcon.setImageResource(R.drawable.addfriend_requesticon_h);
				} else {
					holder.inviteIcon.setImageResource(R.drawable.addfriend_requesticon);
				}
			} else {
				holder = (InviteViewHolder) convertView.getTag();
			}
		}

		holder.title.setText(this.addFriend.inviteItems.get(i).name);
		// Headers have a null inviteIcon, so only invite rows get a click listener.
		if (holder.inviteIcon != null) {
			holder.inviteIcon.setOnClickListener(new InviteClickListener(this, i));
		}
		return convertView;
	}
}
