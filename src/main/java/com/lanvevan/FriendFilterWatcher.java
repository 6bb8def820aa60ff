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
		if (AppState.messageList != null && AppState.messageList.size() > 0) {
			AppState.chatMessages.clear();
			for (int i = 0; i < AppState.messageList.size(); i++) {
				if (((Friend) AppState.messageList.get(i)).name.toLowerCase().contains(
						s.toString().toLowerCase()))
					AppState.chatMessages.add((Friend) AppState.messageList.get(i));
			}
			if (AppState.chatMessages != null && AppState.chatMessages.size() > 0) {
				AppState.selectedIndices = new int[AppState.chatMessages.size()];
				for (int j = 0; j < AppState.selectedIndices.length; j++)
					AppState.selectedIndices[j] = 0;
			} else {
				// No friend matches: no tick of the earlier list is left for proceed to read.
				AppState.selectedIndices = new int[0];
			}
			myfriend.receiveList.setAdapter(new FriendListAdapter2(myfriend));
		}

	}
}
