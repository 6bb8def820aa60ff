package com.lanvevan;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Handles click on Add tab for selecting the tab.
 */
class AddfriendTabListener implements View.OnClickListener {

	final Addfriend addfriend;

	/**
	 * Constructor for AddfriendTabListener.
	 * @param addfriend Activity holding the tabs.
	 */
	AddfriendTabListener(Addfriend addfriend) {
		this.addfriend = addfriend;
	}

	/**
	 * Displays the Add tab screen and set title text as selected tab.
	 * @param vw Clicked tab layout.
	 */
	public void onClick(View vw) {
		addfriend.addLayout.setVisibility(View.VISIBLE);
		addfriend.requestLayout.setVisibility(View.INVISIBLE);
		addfriend.searchLayout.setVisibility(View.INVISIBLE);
		// Each tab row must hold an ImageView at child 0 and a TextView at child 2, or the casts
		// below fail.
		addfriend.addItemLayout.setBackgroundColor(addfriend.getResources().getColor(R.color.green_tab));
		((ImageView)addfriend.addItemLayout.getChildAt(0)).setImageResource(R.drawable.user_icon_sel_tab);
		((TextView)addfriend.addItemLayout.getChildAt(2)).setTextColor(addfriend.getResources().getColor(R.color.textWhite));
		// The other two tabs are reset to white with gray icon and text, so only one tab looks
		// selected.
		addfriend.requestItemLayout.setBackgroundColor(addfriend.getResources().getColor(R.color.textWhite));
		((ImageView)addfriend.requestItemLayout.getChildAt(0)).setImageResource(R.drawable.invite_icon_tab);
		((TextView)addfriend.requestItemLayout.getChildAt(2)).setTextColor(addfriend.getResources().getColor(R.color.hint_text_gray));
		addfriend.searchItemLayout.setBackgroundColor(addfriend.getResources().getColor(R.color.textWhite));
		((ImageView)addfriend.searchItemLayout.getChildAt(0)).setImageResource(R.drawable.chat_icon_gray);
		((TextView)addfriend.searchItemLayout.getChildAt(2)).setTextColor(addfriend.getResources().getColor(R.color.hint_text_gray));
		addfriend.titleText.setText("Friends on WhatChat");
		// The title bar colour follows the selected tab.
		addfriend.miscLayout.setBackgroundColor(addfriend.getResources().getColor(R.color.green_tab));
	}
}
