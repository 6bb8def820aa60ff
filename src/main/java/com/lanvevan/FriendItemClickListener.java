/*
 * Toggles the tick on a tapped friend row. A flag of 0 becomes 1 and shows the tickmark; a flag of
 * 1 becomes 0 and hides it. Any tap also clears both select-all flags.
 */
package com.lanvevan;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;

class FriendItemClickListener implements AdapterView.OnItemClickListener {
	final Myfriend myfriend;

	FriendItemClickListener(Myfriend myfriend) {
		this.myfriend = myfriend;
	}

	public void onItemClick(AdapterView adapterview, View view, int position,
			long id) {
		myfriend.allSelected = false;
		SharedData.allFriendsSelected = false;
		myfriend.receiveList.invalidateViews();
		// position indexes selectedFlags, which FriendFilterWatcher sizes to the filtered list, so
		// the rows must follow that list.
		if (SharedData.selectedFlags[position] == 0) {
			ImageButton imageButton = (ImageButton) view
					.findViewById(R.id.newpassword);
			imageButton.setVisibility(View.VISIBLE);
			imageButton.setBackgroundResource(R.drawable.tickmark);
			SharedData.selectedFlags[position] = 1;
		} else {
			ImageButton imageButton = (ImageButton) view
					.findViewById(R.id.newpassword);
			imageButton.setVisibility(View.INVISIBLE);
			SharedData.selectedFlags[position] = 0;
		}
	}
}
