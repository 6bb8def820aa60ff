/*
 * Filters the shared friend list by the text typed so far and rebuilds the picker list. On each
 * change it refills SharedData.filteredFriends with every friend whose name contains the text,
 * ignoring case. It then resets selectedFlags to one zeroed slot per match and gives receiveList a
 * new FriendPickerAdapter.
 */
package com.lanvevan;

import android.text.Editable;
import android.text.TextWatcher;

class FriendFilterWatcher implements TextWatcher {
	final Myfriend myfriend;

	FriendFilterWatcher(Myfriend myfriend) {
		this.myfriend = myfriend;
	}

	public void afterTextChanged(Editable editable) {
	}

	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// With no friends loaded the click changes nothing, so the old filtered list and its ticks
		// stay.
		if (SharedData.friendList != null && SharedData.friendList.size() > 0) {
			SharedData.filteredFriends.clear();
			for (int i = 0; i < SharedData.friendList.size(); i++) {
				if (((Friend) SharedData.friendList.get(i)).name.toLowerCase().contains(
						s.toString().toLowerCase()))
					SharedData.filteredFriends.add((Friend) SharedData.friendList.get(i));
			}
			if (SharedData.filteredFriends != null && SharedData.filteredFriends.size() > 0) {
				SharedData.selectedFlags = new int[SharedData.filteredFriends.size()];
				for (int j = 0; j < SharedData.selectedFlags.length; j++)
					SharedData.selectedFlags[j] = 0;
			} else {
				// No friend matches: no tick of the earlier list is left for proceed to read.
				SharedData.selectedFlags = new int[0];
			}
			myfriend.receiveList.setAdapter(new FriendPickerAdapter(myfriend));
		}

	}
}
