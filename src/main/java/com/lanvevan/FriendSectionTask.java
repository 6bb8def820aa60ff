/*
 * Runs a worker-thread pass that turns acceptedFriends into friendItems, with a one-letter header
 * row before each new first letter, and records where each header sits in friendSectionPositions.
 * On the UI thread, finishGrouping installs the receive adapter, or hides receiveListView when
 * there are no items. A header appears whenever the letter differs from the previous friend's, so
 * acceptedFriends must be sorted by name.
 */
package com.lanvevan;

import android.os.AsyncTask;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

class FriendSectionTask extends AsyncTask<ArrayList, Void, Void> {
	final Addfriend screen;

	FriendSectionTask(Addfriend s) {
		screen = s;
	}

	/**
	 * Only the first view is shown or hidden; the loading views passed with it are left as they
	 * are.
	 */
	private void showView(View v2, View v3, View v1) {
		v2.setVisibility(View.VISIBLE);
	}

	private void hideView(View v2, View v3, View v1) {
		v2.setVisibility(View.GONE);
	}

	protected Void groupFriends(ArrayList... list) {
		// Cleared first so a rerun rebuilds the lists rather than appending to them.
		screen.friendItems.clear();
		screen.friendSectionPositions.clear();
		List<FriendRequest> data = screen.acceptedFriends;
		if (data.size() > 0) {
			String currentName = "";
			for (int i = 0; i < data.size(); i++) {
				String firstLetter = data.get(i).name.substring(0, 1)
						.toUpperCase(Locale.getDefault());
				if (!currentName.equals(firstLetter)) {
					// section header for a new first letter
					screen.friendItems.add(new FriendRequest("",
							firstLetter, "", "", "", false));
					currentName = firstLetter;
					screen.friendItems.add(data.get(i));
					// Stops at the header just added, so friendSectionPositions collects section start
					// positions. For Anna, Ben, Bob these are 0 and 2.
					for (int x = 0; x < screen.friendItems.size(); x++) {
						if (screen.friendItems.get(x).name.substring(0, 1)
								.equalsIgnoreCase(firstLetter)) {
							screen.friendSectionPositions.add(x);
							break;
						}
					}
				} else {
					screen.friendItems.add(data.get(i));

				}

			}
		}
		return null;
	}

	protected void finishGrouping(final Void result) {
		if (!isCancelled()) {
			// Nothing changes if the task was cancelled.
			if (screen.friendItems.size() <= 0) {
				hideView(screen.receiveListView, screen.loadingBar,
						screen.loadingText);
			} else {
				screen.setupReceiveAdapter();
				showView(screen.receiveListView, screen.loadingBar,
						screen.loadingText);
			}
		}
		super.onPostExecute(result);
	}

	@Override
	protected Void doInBackground(ArrayList... list) {
		return groupFriends(list);
	}

	@Override
	protected void onPostExecute(final Void result) {
		finishGrouping(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
}
