package com.lanvevan;

import android.view.View;

class SelectAllClickListener implements View.OnClickListener {
	final Myfriend myfriend;

	SelectAllClickListener(Myfriend myfriend) {
		this.myfriend = myfriend;
	}

	public void onClick(View view) {
		if (AppState.selectedIndices != null) {
			if (myfriend.allSelected) {
				myfriend.allSelected = false;
				AppState.refreshNeeded = false;
				for (int j = 0; j < AppState.selectedIndices.length; j++)
					AppState.selectedIndices[j] = 0;
			} else {
				myfriend.allSelected = true;
				AppState.refreshNeeded = true;
				for (int i = 0; i < AppState.selectedIndices.length; i++)
					AppState.selectedIndices[i] = 1;
			}
			if (AppState.chatMessages != null && AppState.chatMessages.size() > 0)
				myfriend.receiveList.setAdapter(new FriendListAdapter2(myfriend));
		}
	}
}
