/*
 * Builds phoneContactItems from sortedPhoneBook on a worker thread. Before each new first letter
 * it adds a header PhoneContact whose name is that letter, and it records the header's index in
 * phoneContactSectionPositions. On the UI thread, finishGrouping installs the phone-book adapter
 * in requestListView, or hides that view when nothing was grouped. Headers follow changes in first
 * letter, so the input must be sorted by name.
 */
package com.lanvevan;

import android.os.AsyncTask;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

class InviteSectionTask extends AsyncTask<ArrayList, Void, Void> {
	final Addfriend screen;

	InviteSectionTask(Addfriend s) {
		screen = s;
	}

	/**
	 * Only v2 changes visibility; the loading views passed with it stay as they are.
	 */
	private void showView(View v2, View v3, View v1) {
		v2.setVisibility(View.VISIBLE);
	}

	private void hideView(View v2, View v3, View v1) {
		v2.setVisibility(View.GONE);
	}

	protected Void groupInvites(ArrayList... list) {
		// Clearing first makes a rerun rebuild the lists instead of growing them.
		screen.phoneContactItems.clear();
		screen.phoneContactSectionPositions.clear();
		List<PhoneContact> data = screen.sortedPhoneBook;
		if (data.size() > 0) {
			String currentName = "";
			for (int i = 0; i < data.size(); i++) {
				String firstLetter = data.get(i).name.substring(0, 1)
						.toUpperCase(Locale.getDefault());
				if (!currentName.equals(firstLetter)) {
					// section header for a new first letter
					screen.phoneContactItems.add(new PhoneContact(firstLetter, "", "",
							"No"));
					currentName = firstLetter;
					screen.phoneContactItems.add(data.get(i));
					// Stops at the header just added, so phoneContactSectionPositions gets each section's
					// start. For Ann, Bea, Bob these are 0 and 2.
					for (int x = 0; x < screen.phoneContactItems.size(); x++) {
						if (screen.phoneContactItems.get(x).name.substring(0, 1)
								.equalsIgnoreCase(firstLetter)) {
							screen.phoneContactSectionPositions.add(x);
							break;
						}
					}
				} else {
					screen.phoneContactItems.add(data.get(i));

				}

			}
		}
		return null;
	}

	protected void finishGrouping(final Void result) {
		if (!isCancelled()) {
			// An empty phone book hides requestListView, the same view ContactSectionTask fills,
			// so whichever task finishes last decides what that view shows.
			if (screen.phoneContactItems.size() <= 0) {
				hideView(screen.requestListView, screen.loadingBar,
						screen.loadingText);
			} else {
				screen.setupPhoneBookAdapter();
				showView(screen.requestListView, screen.loadingBar,
						screen.loadingText);
			}
		}
		super.onPostExecute(result);
	}

	@Override
	protected Void doInBackground(ArrayList... list) {
		return groupInvites(list);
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
