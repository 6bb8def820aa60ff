/*
 * List adapter over Addfriend.requestItems that shows pending friend requests with accept and
 * cancel buttons. Incoming requests show both buttons; requests the user sent hide accept and show
 * a tick on the cancel button. Each bind attaches new AcceptRequestClickListener and
 * CancelRequestClickListener instances holding the row position.
 */
package com.lanvevan;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

class FriendRequestAdapter extends BaseAdapter {
	final Addfriend addFriend;
	private LayoutInflater inflater;

	public FriendRequestAdapter(Addfriend addFriend, Context context) {
		this.addFriend = addFriend;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return this.addFriend.requestItems.size();
	}

	@Override
	public Object getItem(int i) {
		// getItem always returns null and getItemId 0, so callers must look rows up in
		// requestItems by position.
		return null;
	}

	@Override
	public long getItemId(int i) {
		return 0;
	}

	@Override
	public View getView(int i, View convertView, ViewGroup viewgroup) {
		ButtonRowViewHolder viewHolder;
		if (convertView == null) {
			convertView = this.inflater.inflate(R.layout.addfriend_addlistitem, null);
			viewHolder = new ButtonRowViewHolder();
			viewHolder.nameText = (TextView) convertView.findViewById(R.id.name_text);
			viewHolder.emailText = (TextView) convertView.findViewById(R.id.num_text);
			viewHolder.nameText.setTextSize(AppState.mediumTextSize);
			viewHolder.emailText.setTextSize(AppState.smallTextSize);
			viewHolder.acceptButton = (ImageButton) convertView.findViewById(R.id.newpassword);
			viewHolder.cancelButton = (ImageButton) convertView.findViewById(R.id.reqCancel);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ButtonRowViewHolder) convertView.getTag();
		}
		// Any exception while binding, for example from a null status, is printed and the row is
		// still returned.
		try {
			// Rows whose status is not "Request" get no new text or button state, so a recycled
			// view keeps what it last showed.
			if (this.addFriend.requestItems.get(i).status.equals("Request")) {
				if (this.addFriend.requestItems.get(i).sentByUser) {
					viewHolder.acceptButton.setVisibility(View.GONE);
					viewHolder.cancelButton.setImageResource(R.drawable.tickmark_p);
					viewHolder.nameText.setText(this.addFriend.requestItems.get(i).name);
					viewHolder.emailText.setText(this.addFriend.requestItems.get(i).email);
				} else {
					viewHolder.acceptButton.setVisibility(View.VISIBLE);
					viewHolder.cancelButton.setImageResource(R.drawable.tickmark_cancel);
					viewHolder.nameText.setText(this.addFriend.requestItems.get(i).name);
					viewHolder.emailText.setText(this.addFriend.requestItems.get(i).email);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The email is set above but always hidden here.
		viewHolder.emailText.setVisibility(View.GONE);
		// Listeners are recreated on each bind so they carry the current position even when the
		// view is recycled.
		viewHolder.acceptButton.setOnClickListener(new AcceptRequestClickListener(this, i));
		viewHolder.cancelButton.setOnClickListener(new CancelRequestClickListener(this, i));

		return convertView;
	}
}
