package com.lanvevan;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * This class holds the search result of already registered users
 * 
 * 
 */
class FriendSearchViewHolder {

	/**
	 * Stored in the row tag by FriendSearchAdapter.
	 */
	TextView nameText;
	TextView emailText;
	ImageView imageView;
}
