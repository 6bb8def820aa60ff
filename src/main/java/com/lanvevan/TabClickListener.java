/*
 * Switches the Addfriend screen to the search tab: it highlights searchTabLayout with a blue
 * background, selected icon and white text, resets phonebookTabLayout to white with gray text,
 * hides the request list and shows the search layout. Each tab layout must hold an ImageView as
 * child 0 and a TextView as child 1, or the casts fail.
 */
package com.lanvevan;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class TabClickListener implements View.OnClickListener {
	final Addfriend addFriend;

	TabClickListener(Addfriend addFriend) {
		this.addFriend = addFriend;
	}

	@Override
	public void onClick(final View v) {
		this.addFriend.searchTabLayout.setBackgroundColor(this.addFriend.getResources().getColor(R.color.blue_tab));
		ImageView img = (ImageView) this.addFriend.searchTabLayout.getChildAt(0);
		TextView text = (TextView) this.addFriend.searchTabLayout.getChildAt(1);
		img.setImageResource(R.drawable.request_sel_tab);
		text.setTextColor(this.addFriend.getResources().getColor(R.color.textWhite));

		this.addFriend.phonebookTabLayout.setBackgroundColor(this.addFriend.getResources().getColor(R.color.textWhite));
		img = (ImageView) this.addFriend.phonebookTabLayout.getChildAt(0);
		text = (TextView) this.addFriend.phonebookTabLayout.getChildAt(1);
		img.setImageResource(R.drawable.phone_book_tab);
		text.setTextColor(this.addFriend.getResources().getColor(R.color.hint_text_gray));

		this.addFriend.requestListView.setVisibility(View.GONE);
		this.addFriend.searchFriendLayout.setVisibility(View.VISIBLE);
	}
}
