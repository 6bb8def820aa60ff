package com.lanvevan;

import android.view.View;

class SelectAllClickListener implements View.OnClickListener {
	final Myfriend myfriend;

	SelectAllClickListener(Myfriend myfriend) {
		this.myfriend = myfriend;
	}

	public void onClick(View view) {
		if (AppState.selectedFlags != null) {
			if (myfriend.allSelected) {
				myfriend.allSelected = false;
				AppState.allFriendsSelected = false;
				for (int j = 0; j < AppState.selectedFlags.length; j++)
					AppState.selectedFlags[j] = 0;
			} else {
				myfriend.allSelected = true;
				AppState.allFriendsSelected = true;
				for (int i = 0; i < AppState.selectedFlags.length; i++)
					AppState.selectedFlags[i] = 1;
			}
			if (AppState.filteredFriends != null && AppState.filteredFriends.size() > 0)
				myfriend.receiveList.setAdapter(new FriendPickerAdapter(myfriend));
		}
	}
}
