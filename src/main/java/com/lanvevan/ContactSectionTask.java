package com.lanvevan;

import android.os.AsyncTask;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Groups sortedRequests into letter sections in the background, then shows or hides the request
 * list.
 */
class ContactSectionTask extends AsyncTask<ArrayList, Void, Void> {
	final Addfriend screen;

	ContactSectionTask(Addfriend s) {
		screen = s;
	}

	private void showView(View v2, View v3, View v1) {
		v2.setVisibility(View.VISIBLE);
	}

	private void hideView(View v2, View v3, View v1) {
		v2.setVisibility(View.GONE);
	}

	protected Void groupContacts(ArrayList... list) {
		screen.sentItems.clear();
		screen.pendingItems.clear();
		// The list must be sorted by name, or one letter gets several headers. Example: Al, Bo,
		// Bea gives A, Al, B, Bo, Bea.
		List<ContactItem> data = screen.sortedRequests;
		if (data.size() > 0) {
			String currentName = "";
			for (int i = 0; i < data.size(); i++) {
				// A name of "" throws here.
				String firstLetter = data.get(i).name.substring(0, 1)
						.toUpperCase(Locale.getDefault());
				if (!currentName.equals(firstLetter)) {
					// section header for a new first letter
					screen.sentItems.add(new ContactItem(firstLetter, "", "No"));
					currentName = firstLetter;
					screen.sentItems.add(data.get(i));
					// Finds the header just added, so pendingItems holds each section's start
					// index, e.g. 0 and 2.
					for (int x = 0; x < screen.sentItems.size(); x++) {
						if (screen.sentItems.get(x).name.substring(0, 1)
								.equalsIgnoreCase(firstLetter)) {
							screen.pendingItems.add(x);
							break;
						}
					}
				} else {
					screen.sentItems.add(data.get(i));

				}

			}
		}
		return null;
	}

	/**
	 * If not cancelled, the adapter is built before the list is shown. An empty result hides the
	 * list.
	 */
	protected void finishGrouping(final Void result) {
		if (!isCancelled()) {
			if (screen.sentItems.size() <= 0) {
				hideView(screen.requestListView, screen.loadingBar,
						screen.loadingText);
			} else {
				screen.setupRequestAdapter();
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
