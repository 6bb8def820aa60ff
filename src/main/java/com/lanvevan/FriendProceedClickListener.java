/*
 * Decides where the friend picker goes when the user proceeds. With select-all on, it opens
 * ChatScreen for everyone. Otherwise it counts the ticked flags, joins their names with commas and
 * records the last ticked index. It then opens ChatScreen for one or several recipients, or shows
 * a dialog when a check fails; image sends also need a captured image.
 */
package com.lanvevan;

import android.content.Intent;
import android.view.View;

class FriendProceedClickListener implements View.OnClickListener {
	final Myfriend myfriend;

	FriendProceedClickListener(Myfriend myfriend) {
		this.myfriend = myfriend;
	}

	public void onClick(View view) {
		SharedData.sendMessageMode = true;
		// Select-all skips the flag scan and every check below.
		if (myfriend.allSelected) {
			SharedData.sendToAll = true;

			Intent intent = new Intent(myfriend, ChatScreen.class);
			myfriend.startActivity(intent);
			myfriend.overridePendingTransition(R.anim.slide_in_right, R.anim.hold_top);
		} else {
			myfriend.selectedCount = 0;
			myfriend.selectedNames = "";
			if (SharedData.selectedFlags != null && SharedData.selectedFlags.length > 0) {
				for (int j = 0; j < SharedData.selectedFlags.length; j++)
					if (SharedData.selectedFlags[j] == 1) {
						myfriend.selectedCount = (1 + myfriend.selectedCount);
						myfriend.selectedNames = String.format("%s%s,",
								new Object[] { myfriend.selectedNames,
										((Friend) SharedData.filteredFriends.get(j)).name });
						// Later ticks overwrite earlier ones, so the index ends on the last tick;
						// e.g. flags {1,0,1} with names A, B, C give count 2, names "A,C," and
						// index 2.
						SharedData.selectedIndex = j;
					}
				// Rebuild the name list without the trailing comma
				String[] names = myfriend.selectedNames.split(",");
				myfriend.selectedNames = "";
				for (int i = 0; i < names.length; i++) {
					// The last name goes in without a comma, so "A,C," splits into {"A","C"} and
					// becomes "A,C".
					if (i == -1 + names.length) {
						myfriend.selectedNames = String.format("%s%s",
								new Object[] { myfriend.selectedNames,
										names[i] });
					} else {
						myfriend.selectedNames = String.format("%s%s,",
								new Object[] { myfriend.selectedNames,
										names[i] });
					}
				}
			}
			if (SharedData.sendingImage) {
				// An index of -1 shows a dialog in place of the chat; the image check runs only
				// after an index is set.
				if (SharedData.selectedIndex == -1) {
					myfriend.showMessageDialog("Whatchat",
							"Please select a friend!");
				} else if (SharedData.capturedImage == null) {
					myfriend.showMessageDialog("Whatchat",
							"Please capture image !");
				} else {
					// More than one tick sends to the joined names. Exactly one copies that
					// friend's name and email into AppState for a single chat.
					if (myfriend.selectedCount > 1) {
						SharedData.multipleRecipients = true;
						SharedData.recipientNames = myfriend.selectedNames;
					} else {
						int k = SharedData.selectedIndex;
						AppState.chatReceiverName = ((Friend) SharedData.filteredFriends.get(k)).name;
						AppState.chatReceiverEmail = ((Friend) SharedData.filteredFriends.get(k)).email;
						myfriend.singleSelect = true;
					}
					Intent imageIntent = new Intent(myfriend,
							ChatScreen.class);
					myfriend.startActivity(imageIntent);
					myfriend.overridePendingTransition(
							R.anim.slide_in_right,
							R.anim.hold_top);
				}
			} else if (SharedData.sendMessageMode) {
				if (SharedData.selectedIndex == -1) {
					myfriend.showMessageDialog("WhatChat",
							"Select your friend to send message !");
				} else {
					if (myfriend.selectedCount > 1) {
						SharedData.multipleRecipients = true;
						SharedData.recipientNames = myfriend.selectedNames;
					} else {
						int i = SharedData.selectedIndex;
						AppState.chatReceiverName = ((Friend) SharedData.filteredFriends.get(i)).name;
						AppState.chatReceiverEmail = ((Friend) SharedData.filteredFriends.get(i)).email;
						myfriend.singleSelect = true;
					}
					Intent messageIntent = new Intent(myfriend, ChatScreen.class);
					myfriend.startActivity(messageIntent);
					myfriend.overridePendingTransition(R.anim.slide_in_right,
							R.anim.hold_top);
				}
			}
		}
	}
}
