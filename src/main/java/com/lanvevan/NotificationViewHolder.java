package com.lanvevan;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds one notification row's name, status, avatar and action views.
 */
class NotificationViewHolder {
	TextView nameText;
	TextView statusText;
	ImageView avatar;
	TextView actionText;
}
