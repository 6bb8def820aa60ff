package com.lanvevan;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Child views of one invite row. initial stays null for section header rows.
 */
class InviteViewHolder
{
	TextView title;
	ImageView initial;
	final InviteListAdapter adapter;
	
	InviteViewHolder(InviteListAdapter adapter) {
		this.adapter = adapter;
	}
}
