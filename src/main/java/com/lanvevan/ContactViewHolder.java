/*
 * Holds the label and icon views of one ContactListAdapter row for reuse.
 */
package com.lanvevan;

import android.widget.ImageView;
import android.widget.TextView;

class ContactViewHolder  {
	TextView label;
	ImageView icon;
	final ContactListAdapter adapter;
	ContactViewHolder(ContactListAdapter adapter) {
		this.adapter=adapter;
	}
	
}
