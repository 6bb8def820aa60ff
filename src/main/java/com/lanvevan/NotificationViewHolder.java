package com.lanvevan;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds one notification row's name, status, avatar and action views.
 */
class NotificationViewHolder {
	TextView userName;
	TextView timeText;
	ImageView img;
	TextView notiCount;
}
