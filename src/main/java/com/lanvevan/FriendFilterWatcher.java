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
		if (AppState.friendList != null && AppState.friendList.size() > 0) {
			AppState.filteredFriends.clear();
			for (int i = 0; i < AppState.friendList.size(); i++) {
				if (((Friend) AppState.friendList.get(i)).name.toLowerCase().contains(
						s.toString().toLowerCase()))
					AppState.filteredFriends.add((Friend) AppState.friendList.get(i));
			}
			if (AppState.filteredFriends != null && AppState.filteredFriends.size() > 0) {
				AppState.selectedFlags = new int[AppState.filteredFriends.size()];
				for (int j = 0; j < AppState.selectedFlags.length; j++)
					AppState.selectedFlags[j] = 0;
			} else {
				// No friend matches: no tick of the earlier list is left for proceed to read.
				AppState.selectedFlags = new int[0];
			}
			myfriend.receiveList.setAdapter(new FriendPickerAdapter(myfriend));
		}

	}
}
