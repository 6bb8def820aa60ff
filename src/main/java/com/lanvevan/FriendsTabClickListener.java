/*
 * Selects the friends tab: it gets a green background, white text and the selected icon, while the
 * requests tab gets a white background, gray text and its normal icon. The friends list is then
 * shown and the requests list hidden.
 */
package com.lanvevan;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class FriendsTabClickListener implements View.OnClickListener {
	final Addfriend screen;

	FriendsTabClickListener(Addfriend screen) {
		this.screen = screen;
	}

	@Override
	public void onClick(View v) {
		screen.friendsTabLayout.setBackgroundColor(screen.getResources()
				.getColor(R.color.green_tab));
		// Assumes each tab layout has its icon at child 0 and its text at child 1; any other
		// layout order would fail the casts.
		ImageView per = (ImageView) screen.friendsTabLayout.getChildAt(0);
		TextView text = (TextView) screen.friendsTabLayout.getChildAt(1);
		per.setImageResource(R.drawable.friends_sel_tab);
		text.setTextColor(screen.getResources()
				.getColor(R.color.textWhite));
		

		// requests tab
		screen.requestsTabLayout.setBackgroundColor(screen.getResources()
				.getColor(R.color.textWhite));
		ImageView per2 = (ImageView) screen.requestsTabLayout.getChildAt(0);
		TextView text2 = (TextView) screen.requestsTabLayout.getChildAt(1);
		per2.setImageResource(R.drawable.request_tab);
		text2.setTextColor(screen.getResources()
				.getColor(R.color.hint_text_gray));
		screen.receiveListView.setVisibility(View.VISIBLE);
		screen.reqFriendListView.setVisibility(View.GONE);

	}
}
