/*
 * The grouping runs on a worker thread. On the UI thread, finishGrouping then either installs the
 * invite adapter or hides requestListView. A header is added whenever the first letter differs
 * from the previous contact's, so the input must be sorted by name: A, B, A gives three headers.
 */
package com.lanvevan;

import android.os.AsyncTask;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Groups sortedRegisteredContacts into letter sections in the background, then shows or hides the request
 * list.
 */
class ContactSectionTask extends AsyncTask<ArrayList, Void, Void> {
	final Addfriend screen;

	ContactSectionTask(Addfriend s) {
		screen = s;
	}

	/**
	 * Changes only the first view's visibility; the loading bar and loading text passed with it
	 * are left unchanged.
	 */
	private void showView(View v2, View v3, View v1) {
		v2.setVisibility(View.VISIBLE);
	}

	private void hideView(View v2, View v3, View v1) {
		v2.setVisibility(View.GONE);
	}

	protected Void groupContacts(ArrayList... list) {
		// Both lists are cleared first, so running the task again rebuilds them instead of
		// appending to them.
		screen.inviteItems.clear();
		screen.inviteSectionPositions.clear();
		List<ContactItem> data = screen.sortedRegisteredContacts;
		if (data.size() > 0) {
			String currentName = "";
			for (int i = 0; i < data.size(); i++) {
				String firstLetter = data.get(i).name.substring(0, 1)
						.toUpperCase(Locale.getDefault());
				if (!currentName.equals(firstLetter)) {
					// section header for a new first letter
					screen.inviteItems.add(new ContactItem(firstLetter, "", "No"));
					currentName = firstLetter;
					screen.inviteItems.add(data.get(i));
					// Finds the header just added, so inviteSectionPositions holds each section's start
					// index, e.g. 0 and 2.
					for (int x = 0; x < screen.inviteItems.size(); x++) {
						if (screen.inviteItems.get(x).name.substring(0, 1)
								.equalsIgnoreCase(firstLetter)) {
							screen.inviteSectionPositions.add(x);
							break;
						}
					}
				} else {
					screen.inviteItems.add(data.get(i));

				}

			}
		}
		return null;
	}

	protected void finishGrouping(final Void result) {
		if (!isCancelled()) {
			// An empty sortedRegisteredContacts leaves inviteItems empty, which hides the list
			// view. A cancelled task touches no views at all.
			if (screen.inviteItems.size() <= 0) {
				hideView(screen.requestListView, screen.loadingBar,
						screen.loadingText);
			} else {
				screen.setupInviteAdapter();
				showView(screen.requestListView, screen.loadingBar,
						screen.loadingText);
			}
		}
		super.onPostExecute(result);
	}

	@Override
	protected Void doInBackground(ArrayList... list) {
		return groupContacts(list);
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
