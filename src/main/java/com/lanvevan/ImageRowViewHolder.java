/*
 * Groups a name TextView and an avatar ImageView in one holder.
 */
package com.lanvevan;

import android.widget.ImageView;
import android.widget.TextView;

class ImageRowViewHolder {
	TextView nameText;
	ImageView avatar;
}
