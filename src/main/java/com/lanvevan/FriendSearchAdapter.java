/*
 * Adapts the shared AppState.friendSearchResults list to list rows. Each row shows a result's
 * name, hides its email line and picks a status icon. The count comes straight from that shared
 * list, so the list must be filled before the list view asks for rows. Row views are reused
 * through a FriendSearchViewHolder stored as each view's tag.
 */
package com.lanvevan;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * It is extension of adapter class used to load list of friends in searchlist
 * 
 * 
 */
public class FriendSearchAdapter extends BaseAdapter {
	public FriendSearchAdapter(Context context) {

		inflater = LayoutInflater.from(context);
	}

	private LayoutInflater inflater;

	public int getCount() {

		return AppState.friendSearchResults.size();
	}

	/**
	 * No item object or stable id is offered, and getView reaches each result only by its
	 * position.
	 */
	public Object getItem(int position) {

		return null;
	}

	public long getItemId(int position) {

		return 0;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {

		FriendSearchViewHolder holder;

		// A new row is inflated and its child views are looked up once. Recycled rows skip this
		// and take the holder from their tag.
		if (convertView == null) {

			convertView = inflater.inflate(R.layout.addfriend_searchlistitem,
					null);
			holder = new FriendSearchViewHolder();
			holder.nameText = (TextView) convertView
					.findViewById(R.id.name_text);
			holder.emailText = (TextView) convertView.findViewById(R.id.num_text);
			holder.nameText.setTextSize(AppState.mediumTextSize);
			holder.emailText.setTextSize(AppState.smallTextSize);
			holder.imageView = (ImageView) convertView
					.findViewById(R.id.image_btn);

			convertView.setTag(holder);

		} else {
			holder = (FriendSearchViewHolder) convertView.getTag();
		}

		// Typeface, visibility, background and texts are set on every call, so a recycled row
		// never keeps another result's values.
		holder.nameText.setTypeface(AppState.customTypeface);
		holder.emailText.setTypeface(AppState.customTypeface);
		// GONE, so the email line takes no space even though its text is still set.
		holder.emailText.setVisibility(View.GONE);
		convertView.setBackgroundResource(R.drawable.addfriend_listitem_bg);
		holder.nameText.setText(AppState.friendSearchResults.get(position).name);
		holder.emailText.setText(AppState.friendSearchResults.get(position).email);

		// Only a status of "p" gets the tickmark_p icon, while "No" and every other value show
		// tickmark_right.
		if (AppState.friendSearchResults.get(position).status.equals("No")) {
			holder.imageView.setImageResource(R.drawable.tickmark_right);
		} else if (AppState.friendSearchResults.get(position).status.equals("p")) {
			holder.imageView.setImageResource(R.drawable.tickmark_p);
		} else {
			holder.imageView.setImageResource(R.drawable.tickmark_right);
		}
		return convertView;

	}
}
