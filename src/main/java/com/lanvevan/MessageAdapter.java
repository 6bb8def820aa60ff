/*
 * Builds each row of the conversation list from readMessage.messageList, where each message is a
 * map of string fields such as "filename", "sender", "bg_color", "font_size", "duration" and
 * "is_progress_start". A row is shown either as a text block or as a photo block. Only photos sent
 * by AppState.userName are loaded through readMessage.imageLoader. Messages from other users get a
 * progress bar whose maximum is their duration. When a row is flagged as in progress, its bar is
 * stored in readMessage.progressBar and given the progress recorded in readMessage.durationList at
 * the same position.
 */
package com.lanvevan;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.HashMap;

/**
 * Adapter class used for populating Conversation list.
 */
class MessageAdapter extends BaseAdapter {

	/**
	 * Activity state the adapter reads (message maps, durations, image loader, display options)
	 * and writes (its progressBar field).
	 */
	final ReadMessage readMessage;
	/**
	 * Holder of the row bound last; every getView call reassigns it before use.
	 */
	MessageViewHolder holder;

	private Context context = null;

	public MessageAdapter(ReadMessage readMessage, Activity mainActivity) {
		super();
		this.readMessage = readMessage;
		this.context = mainActivity;
	}

	/**
	 * One row per message map, so an empty list shows no rows.
	 */
	public int getCount() {
		return readMessage.messageList.size();
	}

	/**
	 * Returns the position itself rather than the message map.
	 */
	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View view, ViewGroup parent) {
		// Every key read below must map to a non-null value, because values are compared with
		// equals directly.
		HashMap<String, String> map = readMessage.messageList.get(position);
		if (view == null) {
			// The context passed to the constructor must be an Activity for this cast and its
			// layout inflater.
			view = ((Activity) context).getLayoutInflater().inflate(R.layout.conversion_list_layout, parent, false);
			holder = new MessageViewHolder(this);
			holder.typeText = (TextView) view.findViewById(R.id.tvDispMsgType);
			holder.typeText.setVisibility(View.VISIBLE);
			// Example: is_taken_screenshot "0" with filename "" makes a text row; "0" with
			// "a.jpg", or "1" with "", makes a photo row.
			if (!map.get("is_taken_screenshot").equals("1") && map.get("filename").equals("")) {
				holder.layout = (RelativeLayout) view.findViewById(R.id.rlDispMsg);
				holder.messageText = (TextView) view.findViewById(R.id.tvConvMsg);
				holder.progressBar = (ProgressBar) view.findViewById(R.id.proBarConv);
				holder.typeText.setText("Message!");
			} else {
				holder.layout = (RelativeLayout) view.findViewById(R.id.rlDispImg);
				holder.image = (ImageView) view.findViewById(R.id.imgMessage);
				holder.progressBar = (ProgressBar) view.findViewById(R.id.proBarConvImg);
				holder.typeText.setText("Photo!");
				// Only the sender's own photos are downloaded and shown; for other senders the
				// image is hidden and the "Photo!" label is shown instead.
				if (AppState.userName.equals(map.get("sender"))) {
					holder.layout.setVisibility(View.VISIBLE);
					holder.typeText.setVisibility(View.GONE);
					holder.image.setVisibility(View.VISIBLE);
					readMessage.imageLoader.displayImage(Global.webserviceBaseUrl + map.get("filename"), holder.image,
							readMessage.displayOptions);
				} else {
					holder.layout.setVisibility(View.GONE);
					holder.typeText.setVisibility(View.VISIBLE);
					holder.image.setVisibility(View.GONE);
				}
			}
			// Any exception while reading or parsing bg_color, for example a value
			// Color.parseColor rejects, leaves the bar with the read_tab colour.
			try {
				if (!map.get("bg_color").equals("")) {
					holder.progressBar.setBackgroundColor(Color.parseColor(map.get("bg_color")));
				} else {
					holder.progressBar.setBackgroundResource(R.color.read_tab);
				}
			} catch (Exception e) {
				e.printStackTrace();
				holder.progressBar.setBackgroundResource(R.color.read_tab);
			}
			view.setTag(holder);
		} else {
			// A recycled view keeps the holder from its first row. The block and bar of this row's
			// kind replace the earlier row's, which is hidden; the other lookups are filled in
			// lazily when the row kind differs.
			holder = (MessageViewHolder) view.getTag();
			// Hides the block bound for the earlier row before the block for this row's kind is
			// looked up.
			holder.layout.setVisibility(View.GONE);
			if (!map.get("is_taken_screenshot").equals("1") && map.get("filename").equals("")) {
				holder.layout = (RelativeLayout) view.findViewById(R.id.rlDispMsg);
				holder.progressBar = (ProgressBar) view.findViewById(R.id.proBarConv);
				holder.typeText.setVisibility(View.VISIBLE);
				if (holder.messageText == null)
					holder.messageText = (TextView) view.findViewById(R.id.tvConvMsg);
			} else {
				holder.layout = (RelativeLayout) view.findViewById(R.id.rlDispImg);
				holder.progressBar = (ProgressBar) view.findViewById(R.id.proBarConvImg);
				holder.typeText.setText("Photo!");
				if (holder.image == null)
					holder.image = (ImageView) view.findViewById(R.id.imgMessage);
				if (AppState.userName.equals(map.get("sender"))) {
					holder.layout.setVisibility(View.VISIBLE);
					holder.typeText.setVisibility(View.GONE);
					holder.image.setVisibility(View.VISIBLE);
					readMessage.imageLoader.displayImage(Global.webserviceBaseUrl + map.get("filename"), holder.image,
							readMessage.displayOptions);
				} else {
					holder.layout.setVisibility(View.GONE);
					holder.typeText.setVisibility(View.VISIBLE);
					holder.image.setVisibility(View.GONE);
				}
			}

		}
		// The same text-or-photo test again, inverted, runs for both fresh and recycled rows; only
		// text rows get their text, size and background set.
		if (map.get("is_taken_screenshot").equals("1") || !map.get("filename").equals("")) {
			holder.typeText.setText("Photo!");
		} else {
			holder.messageText.setText(map.get("text"));
			holder.typeText.setText("Message!");
			if (!map.get("font_size").equals("")) {
				// font_size must be numeric; it goes to TextView.setTextSize(float), which reads
				// it as scaled pixels, so "18" gives 18sp.
				holder.messageText.setTextSize(Float.parseFloat(map.get("font_size")));
			}
			if (!map.get("bg_color").equals("")) {
				try {
					// An unparseable colour falls back to a white block; an empty bg_color leaves
					// the current background unchanged.
					holder.layout.setBackgroundColor(Color.parseColor(map.get("bg_color")));
				} catch (IllegalArgumentException iae) {
					iae.printStackTrace();
					holder.layout.setBackgroundColor(Color.WHITE);
				}
			}
		}
		// The user's own messages show their block without a progress bar; messages from others
		// show the label and a visible bar instead.
		if (AppState.userName.equals(map.get("sender"))) {
			if (map.get("filename").equals("")) {
				holder.typeText.setVisibility(View.GONE);
				holder.layout.setVisibility(View.VISIBLE);
				holder.progressBar.setVisibility(View.GONE);
			} else {
				holder.layout.setVisibility(View.VISIBLE);
				holder.typeText.setVisibility(View.GONE);
				holder.image.setVisibility(View.VISIBLE);
				readMessage.imageLoader.displayImage(Global.webserviceBaseUrl + map.get("filename"), holder.image, readMessage.displayOptions);

			}
		} else {
			holder.typeText.setVisibility(View.VISIBLE);
			holder.layout.setVisibility(View.GONE);
			holder.progressBar.setVisibility(View.VISIBLE);
			try {
				if (!map.get("bg_color").equals("")) {
					holder.progressBar.setBackgroundColor(Color.parseColor(map.get("bg_color")));
				} else {
					holder.progressBar.setBackgroundResource(R.color.read_tab);
				}
			} catch (Exception e) {
				e.printStackTrace();
				holder.progressBar.setBackgroundResource(R.color.read_tab);
			}
			// duration must parse as an integer and becomes the bar's upper bound, e.g. "10" gives
			// a range of 0 to 10.
			holder.progressBar.setMax(Integer.parseInt(map.get("duration")));
		}
		// Only messages from others can be in progress; for example, durationList holding 4 at
		// this position with duration "10" fills 40% of the bar.
		if (map.get("is_progress_start").equals("1") && !map.get("sender").equals(AppState.userName)) {
			holder.layout.setVisibility(View.VISIBLE);
			readMessage.progressBar = holder.progressBar;
			readMessage.progressBar.setProgress(readMessage.durationList.get(position));
			try {
				if (!map.get("bg_color").equals("")) {
					readMessage.progressBar.setBackgroundColor(Color.parseColor(map.get("bg_color")));
				} else {
					readMessage.progressBar.setBackgroundResource(R.color.read_tab);
				}
			} catch (Exception e) {
				e.printStackTrace();
				readMessage.progressBar.setBackgroundResource(R.color.read_tab);
			}
			holder.typeText.setVisibility(View.GONE);
		}
		return view;
	}


}
