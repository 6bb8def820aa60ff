/*
 * List adapter over Addfriend.friendItems with two row kinds: section headers at positions listed
 * in friendSectionPositions and friend rows showing an avatar and name. Avatars are fetched by
 * Addfriend.imageLoader from Global.webserviceBaseUrl plus the item's picture path, with a bundled
 * icon when the path is empty; each bind sets the avatar again for friend rows and the name for
 * both kinds.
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
 * Two row kinds: positions listed in friendSectionPositions are section headers (type 1); all others are
 * friend rows with an avatar (type 0).
 */
class FriendListAdapter extends BaseAdapter {

	final Addfriend addFriend;
	private LayoutInflater inflater;
	int pullRefreshMode = 0;
	int lastIndex = 0;

	public FriendListAdapter(Addfriend addFriend, Context context) {
		this.addFriend = addFriend;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return this.addFriend.friendItems.size();
	}

	@Override
	public Object getItem(int i) {
		return this.addFriend.friendItems.get(i);
	}

	@Override
	public long getItemId(int i) {
		// Ids are the item's hashCode, so items with equal hash codes share an id.
		return this.addFriend.friendItems.get(i).hashCode();
	}

	@Override
	public int getItemViewType(int i) {
		// i is boxed to an Integer, so a position matches only if friendSectionPositions holds Integer
		// positions.
		return this.addFriend.friendSectionPositions.contains(i) ? 1 : 0;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public View getView(int i, View convertView, ViewGroup viewgroup) {
		int type = getItemViewType(i);

		ImageRowViewHolder holder;
		if (convertView == null) {
			if (type == 0) {
				convertView = this.inflater.inflate(R.layout.row_view, null);
				holder = new ImageRowViewHolder();
				holder.nameText = (TextView) convertView.findViewById(R.id.row_title);
				holder.avatar = (ImageView) convertView.findViewById(R.id.row_initial);
				// picture must not be null; an empty string, rather than null, means no avatar.
				if (!this.addFriend.friendItems.get(i).picture.equals("")) {
					this.addFriend.imageLoader.displayImage(Global.webserviceBaseUrl + this.addFriend.friendItems.get(i).picture,
							holder.avatar, this.addFriend.displayOptions, null);
				} else {
					holder.avatar.setImageResource(R.drawable.profile_pic_icon);
				}
				convertView.setTag(holder);
			} else {
				convertView = this.inflater.inflate(R.layout.section_row_view, null);
				holder = new ImageRowViewHolder();
				holder.nameText = (TextView) convertView.findViewById(R.id.row_title);
				convertView.setTag(holder);
			}

		} else {
			if (type == 0) {
				holder = (ImageRowViewHolder) convertView.getTag();
				// A holder without an avatar was built for a header layout; a new holder is then
				// filled from a separately inflated row_view.
				if (holder.avatar == null) {
					holder = new ImageRowViewHolder();
					final View v = this.inflater.inflate(R.layout.row_view, null);
					holder.nameText = (TextView) v.findViewById(R.id.row_title);
					holder.avatar = (ImageView) v.findViewById(R.id.row_initial);
				}
				if (!this.addFriend.friendItems.get(i).picture.equals("")) {
					this.addFriend.imageLoader.displayImage(Global.webserviceBaseUrl + this.addFriend.friendItems.get(i).picture,
							holder.avatar, this.addFriend.displayOptions, null);
				} else {
					holder.avatar.setImageResource(R.drawable.profile_pic_icon);
				}
			} else {
				holder = (ImageRowViewHolder) convertView.getTag();
			}
		}

		// Header rows use nameText for their title, taken from the item's name.
		holder.nameText.setText(this.addFriend.friendItems.get(i).name);

		return convertView;
	}
}
