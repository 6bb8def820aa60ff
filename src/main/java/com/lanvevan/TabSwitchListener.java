package com.lanvevan;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Selects the phone-book tab, the mirror of TabClickListener: child 0 of each tab layout is its
 * ImageView and child 1 its TextView.
 */
class TabSwitchListener implements View.OnClickListener {
	final Addfriend activity;

	TabSwitchListener(Addfriend activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.phonebookTabLayout.setBackgroundColor(activity.getResources().getColor(R.color.blue_tab));
		ImageView img = (ImageView) activity.phonebookTabLayout.getChildAt(0);
		TextView text = (TextView) activity.phonebookTabLayout.getChildAt(1);
		img.setImageResource(R.drawable.phone_book_sel_tab);
		text.setTextColor(activity.getResources().getColor(R.color.textWhite));

		activity.searchTabLayout.setBackgroundColor(activity.getResources().getColor(R.color.textWhite));
		img = (ImageView) activity.searchTabLayout.getChildAt(0);
		text = (TextView) activity.searchTabLayout.getChildAt(1);
		img.setImageResource(R.drawable.request_tab);
		text.setTextColor(activity.getResources().getColor(R.color.hint_text_gray));

		// Switches the content under the tabs from the search panel to the phone-book list.
		activity.searchFriendLayout.setVisibility(View.GONE);
		activity.requestListView.setVisibility(View.VISIBLE);
	}
}
