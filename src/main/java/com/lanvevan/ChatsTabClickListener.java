/*
 * Shows searchLayout and hides the add and request panels. It then restyles all three tab items so
 * only searchItemLayout looks selected, and sets the title text and miscLayout to match.
 */
package com.lanvevan;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Switches the Add Friend screen to the recent-chats tab, the mirror of AddfriendTabListener and
 * InviteTabClickListener: each tab layout keeps its icon at child 0 and its label at child 2.
 */
class ChatsTabClickListener implements View.OnClickListener {
	final Addfriend activity;

	ChatsTabClickListener(Addfriend activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// INVISIBLE, not GONE, so the hidden panels still take up their space in the layout.
		activity.addLayout.setVisibility(View.INVISIBLE);
		activity.requestLayout.setVisibility(View.INVISIBLE);
		activity.searchLayout.setVisibility(View.VISIBLE);

		// The casts require child 0 to be an ImageView and child 2 a TextView; any other layout
		// makes them throw ClassCastException.
		activity.addItemLayout.setBackgroundColor(activity.getResources().getColor(R.color.textWhite));
		((ImageView) activity.addItemLayout.getChildAt(0)).setImageResource(R.drawable.user_icon_tab);
		((TextView) activity.addItemLayout.getChildAt(2)).setTextColor(activity.getResources().getColor(R.color.hint_text_gray));

		activity.requestItemLayout.setBackgroundColor(activity.getResources().getColor(R.color.textWhite));
		((ImageView) activity.requestItemLayout.getChildAt(0)).setImageResource(R.drawable.invite_icon_tab);
		((TextView) activity.requestItemLayout.getChildAt(2)).setTextColor(activity.getResources().getColor(R.color.hint_text_gray));

		// The chosen tab gets a green_tab background and a white label, the reverse of the white
		// background and gray label used for unselected tabs.
		activity.searchItemLayout.setBackgroundColor(activity.getResources().getColor(R.color.green_tab));
		((ImageView) activity.searchItemLayout.getChildAt(0)).setImageResource(R.drawable.chat_icon_sel_tab);
		((TextView) activity.searchItemLayout.getChildAt(2)).setTextColor(activity.getResources().getColor(R.color.textWhite));

		activity.titleText.setText("Chats");
		// miscLayout takes the same green as the selected tab.
		activity.miscLayout.setBackgroundColor(activity.getResources().getColor(R.color.green_tab));
	}
}
