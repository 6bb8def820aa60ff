package com.lanvevan;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches a row's child views so recycled rows skip findViewById.
 */
class FriendViewHolder2 { TextView nameText; ImageButton checkButton;
    ImageView picture; }
