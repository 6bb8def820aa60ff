package com.lanvevan;

import android.widget.ImageButton;
import android.widget.TextView;

/**
 * This class holds the views of one item in the request list on addfriend screen
 * 
 * 
 */
class PhonebookContactViewHolder {

	/**
	 * Kept in the row's tag so recycled rows skip findViewById.
	 */
	TextView nameText;
	TextView emailText;
	ImageButton actionButton;
}
