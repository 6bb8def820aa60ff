/*
 * Groups name and email text views with accept and cancel image buttons.
 */
package com.lanvevan;

import android.widget.ImageButton;
import android.widget.TextView;

class ButtonRowViewHolder {
	TextView nameText;
	TextView emailText;
	ImageButton acceptButton;
	ImageButton cancelButton;
}
