/*
 * Toggles select-all in the friend picker. It sets every slot of selectedFlags to 1, or clears
 * every slot to 0, and sets both select-all flags to match. It then reloads the list when the
 * filtered list has friends.
 */
package com.lanvevan;

import android.view.View;

class SelectAllClickListener implements View.OnClickListener {
	final Myfriend myfriend;

	SelectAllClickListener(Myfriend myfriend) {
		this.myfriend = myfriend;
	}

	public void onClick(View view) {
		// While selectedFlags is null the click changes nothing, not even allSelected.
		if (SharedData.selectedFlags != null) {
			if (myfriend.allSelected) {
				myfriend.allSelected = false;
				SharedData.allFriendsSelected = false;
				for (int j = 0; j < SharedData.selectedFlags.length; j++)
					SharedData.selectedFlags[j] = 0;
			} else {
				myfriend.allSelected = true;
				SharedData.allFriendsSelected = true;
				for (int i = 0; i < SharedData.selectedFlags.length; i++)
					SharedData.selectedFlags[i] = 1;
			}
			if (SharedData.filteredFriends != null && SharedData.filteredFriends.size() > 0)
				myfriend.receiveList.setAdapter(new FriendPickerAdapter(myfriend));
		}
	}
}
