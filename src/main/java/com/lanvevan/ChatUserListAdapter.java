/*
 * List adapter that draws one row per recent chat in Addfriend.recentChats, reading each row's
 * picture path, name, timestamp and unread count from a string map. Rows are recycled through a
 * NotificationViewHolder kept as the view's tag, and avatars are fetched by Addfriend.imageLoader
 * with Addfriend.displayOptions.
 */
package com.lanvevan;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;

/**
 * Lists Addfriend.recentChats. Each item is a HashMap of string fields that getView reads by key.
 */
public class ChatUserListAdapter extends BaseAdapter {
	final Addfriend addFriend;
	Context context;

	public ChatUserListAdapter(Addfriend addFriend, Context context) {
		this.addFriend = addFriend;
		this.context = context;
	}

	@Override
	public int getCount() {
		return this.addFriend.recentChats.size();
	}

	@Override
	public Object getItem(int position) {
		return this.addFriend.recentChats.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		NotificationViewHolder holder;

		if (convertView == null) {
			convertView = ((Activity) context).getLayoutInflater().inflate(R.layout.chatuser_list_layout, parent,
					false);
			holder = new NotificationViewHolder();
			holder.img = (ImageView) convertView.findViewById(R.id.imgUserPicList);
			holder.userName = (TextView) convertView.findViewById(R.id.tvUNameList);
			holder.timeText = (TextView) convertView.findViewById(R.id.tvMsgList);
			holder.notiCount = (TextView) convertView.findViewById(R.id.tvNotiList);

			convertView.setTag(holder);
		} else {
			holder = (NotificationViewHolder) convertView.getTag();
		}

		// The row's map is set as the avatar's tag and read back from it, so the ImageView carries
		// the chat it currently shows.
		holder.img.setTag(this.addFriend.recentChats.get(position));
		HashMap<String, String> map = (HashMap<String, String>) holder.img.getTag();

		// Every map needs a non-null profile_picture; an empty one shows the bundled icon,
		// anything else is appended to Global.webserviceBaseUrl.
		if (!map.get("profile_picture").equals("")) {
			this.addFriend.imageLoader.displayImage(
					Global.webserviceBaseUrl + map.get("profile_picture"),
					holder.img, this.addFriend.displayOptions, null);
		} else {
			holder.img.setImageResource(R.drawable.profile_pic_icon);
		}

		holder.userName.setText(map.get("name"));
		// created_date must be a number string, since it is parsed as a long for Global.timeAgo; a
		// missing or empty value leaves the time blank.
		if (map.get("created_date") != null && (!map.get("created_date").equals(""))) {
			holder.timeText.setText(Global.timeAgo(Long.parseLong(map.get("created_date"))));
		} else {
			holder.timeText.setText("");
		}

		// A count of exactly "0" hides the badge; any other string, such as "3", is shown as it
		// is.
		if (map.get("notification_count").equals("0")) {
			holder.notiCount.setVisibility(View.GONE);
		} else {
			holder.notiCount.setVisibility(View.VISIBLE);
			holder.notiCount.setText(map.get("notification_count"));
		}
		return convertView;
	}
}
