/*
 * Caches one friend picker row's name, tick button and picture views.
 */
package com.lanvevan;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

class FriendPickerViewHolder { TextView nameText; ImageButton checkButton;
    ImageView picture; }
