/*
 * Switches Addfriend to its invite tab. The add and search panels are hidden and the request panel
 * is shown. The invite tab is drawn selected (blue background, selected icon, white label) and the
 * other two tabs unselected, then the title and bar colour follow.
 */
package com.lanvevan;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class InviteTabClickListener implements View.OnClickListener {

	final Addfriend activity;
	InviteTabClickListener(Addfriend addfriend){
		
		this.activity = addfriend;
	}

	@Override
	public void onClick(View v) {

		activity.addLayout.setVisibility(View.INVISIBLE);
		activity.requestLayout.setVisibility(View.VISIBLE);
		activity.searchLayout.setVisibility(View.INVISIBLE);
		// Each tab layout is read by child index: child 0 is the icon and child 2 the label, so
		// reordering a tab's children breaks these casts.
		activity.addItemLayout.setBackgroundColor(activity.getResources().getColor(R.color.textWhite));
		((ImageView) activity.addItemLayout.getChildAt(0))
				.setImageResource(R.drawable.user_icon_tab);
		((TextView) activity.addItemLayout.getChildAt(2))
				.setTextColor(activity.getResources().getColor(R.color.hint_text_gray));

		activity.requestItemLayout.setBackgroundColor(activity.getResources().getColor(R.color.blue_tab));
		((ImageView) activity.requestItemLayout.getChildAt(0))
				.setImageResource(R.drawable.invite_icon_sel_tab);
		((TextView) activity.requestItemLayout.getChildAt(2))
				.setTextColor(activity.getResources().getColor(R.color.textWhite));

		activity.searchItemLayout.setBackgroundColor(activity.getResources().getColor(R.color.textWhite));
		((ImageView) activity.searchItemLayout.getChildAt(0))
				.setImageResource(R.drawable.chat_icon_gray);
		((TextView) activity.searchItemLayout.getChildAt(2))
				.setTextColor(activity.getResources().getColor(R.color.hint_text_gray));

		activity.titleText.setText("Invite Friends");
		activity.miscLayout.setBackgroundColor(activity.getResources().getColor(R.color.blue_tab));

	}

}
