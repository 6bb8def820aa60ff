package com.lanvevan;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * View holder for a conversation row: message type, message text, progress and image.
 */
class MessageViewHolder {

	/**
	 * Views stay null until the adapter fills them for the kind of row being bound.
	 */
	final MessageAdapter adapter;
	public TextView typeText = null;
	public TextView messageText = null;
	public ImageView image = null;
	public ProgressBar progressBar = null;
	public RelativeLayout layout = null;

	MessageViewHolder(MessageAdapter messagesAdapter) {
		this.adapter = messagesAdapter;
	}
}
