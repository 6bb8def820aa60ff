package com.lanvevan;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Child views of one invite row. inviteIcon stays null for section header rows.
 */
class InviteViewHolder
{
	TextView title;
	ImageView inviteIcon;
	final InviteListAdapter adapter;
	
	InviteViewHolder(InviteListAdapter adapter) {
		this.adapter = adapter;
	}
}
