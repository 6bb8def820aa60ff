/*
 * Posts the parameters collected in AppState.requestParams, plus a key, to requestApiUrl on a
 * worker thread. The JSON reply goes to screen.parseResponse, which fills screen fields such as
 * responseSuccess. On the UI thread, handleResult checks the screen's mode flags in order:
 * cancelling, accepting, sending, removing, recent, and otherwise parsing friend data. Only the
 * first flag that is set acts. The caller must set that flag and the AppState indexes before
 * execute. Every outcome ends by clearing the texts, ending the pull refresh, dismissing the
 * dialog and clearing requestInFlight.
 */
package com.lanvevan;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

class FriendRequestTask extends AsyncTask<String, Void, ArrayList> {
	
	final Addfriend screen;
	ArrayList results = new ArrayList();

	FriendRequestTask(Addfriend screen) {
		this.screen = screen;
	}

	protected ArrayList postRequest(String... params) {
		
		HttpJsonClient client = new HttpJsonClient(screen);
		// The key pair is appended after whatever the caller already placed in
		// AppState.requestParams.
		AppState.requestParams.add(new BasicNameValuePair("key",
				"YOUR_API_KEY"));
		JSONObject json = client.postJson(Global.requestApiUrl);
		// With no JSON, parseResponse is skipped, so responseSuccess keeps whatever value it held
		// before this request.
		if (json != null) {
			try {
				screen.parseResponse(json);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return results;

	}

	protected void handleResult(ArrayList results) {
		// A null responseSuccess skips both branches. Only the shared cleanup below runs, and
		// every mode flag stays set.
		if (screen.responseSuccess != null) {
			if (screen.responseSuccess.equals("true")) {
				if (screen.cancellingRequest) {
					// update views

					screen.showAlert("WhatChat", "Friend request cancelled!");
					// requestIndex must still point at the item, which is tagged, copied to
					// friendRequests, then removed.
					screen.requestItems.get(AppState.requestIndex).status = "Cancel";
					AppState.friendRequests
							.add(screen.requestItems.get(AppState.requestIndex));
					screen.requestItems.remove(AppState.requestIndex);
					// incomingRequestCount acts as the badge count. Below 1, the add badge is hidden.
					AppState.incomingRequestCount--;
					if (AppState.incomingRequestCount < 1) {
						screen.addBadge.setVisibility(View.GONE);
					}
					screen.resultsVisible = false;
					screen.refreshFriendsView();
				} else if (screen.acceptingRequest) {
					// update views
					screen.showAlert("WhatChat", "Friend added successfully!");
					screen.requestItems.get(AppState.requestIndex).status = "Accept";
					AppState.friendRequests
							.add(screen.requestItems.get(AppState.requestIndex));
					screen.requestItems.remove(AppState.requestIndex);

					AppState.incomingRequestCount--;
					if (AppState.incomingRequestCount < 1) {
						screen.addBadge.setVisibility(View.GONE);
					}

					screen.resultsVisible = false;
					screen.refreshFriendsView();
				} else if (screen.sendingFriendRequest) {
					// Two sources can add a request in one reply: a phone contact chosen while
					// isDeleting is set, and a search result chosen by lastSelectedIndex.
					screen.sendingFriendRequest = false;
					screen.resultsVisible = false;
					if (AppState.isDeleting) {
						FriendRequest item = new FriendRequest(
								"", AppState.registeredContacts
										.get(AppState.selectedContactIndex).name,
								AppState.registeredContacts
										.get(AppState.selectedContactIndex).email,
								"Request", "", true);
						// When friendRequests was null, it is only created here, with no reload or
						// view refresh. Either way the contact is used up, so the next reply does not
						// add it again or read registeredContacts at -1.
						if (AppState.friendRequests == null) {
							AppState.friendRequests = new ArrayList();
							AppState.friendRequests.add(item);
						} else {
							AppState.friendRequests.add(item);
							screen.loadRegisteredContacts();
							screen.refreshFriendsView();
							screen.resultsVisible = false;
						}
						AppState.selectedContactIndex = -1;
						AppState.isDeleting = false;
					}

					// -1 means no search result was picked. Setting its status to "Yes" and
					// resetting the index keeps a repeated reply from adding it twice.
					if (AppState.lastSelectedIndex != -1) {
						FriendRequest item = new FriendRequest(
								"",
								AppState.friendSearchResults
										.get(AppState.lastSelectedIndex).name,
								AppState.friendSearchResults
										.get(AppState.lastSelectedIndex).email,
								"Request", "", true);
						if (AppState.friendRequests == null) {
							AppState.friendRequests = new ArrayList();
							AppState.friendRequests.add(item);
						} else {
							AppState.friendRequests.add(item);
						}
						AppState.friendSearchResults
								.get(AppState.lastSelectedIndex).status = "Yes";
						AppState.lastSelectedIndex = -1;
						screen.refreshFriendsView();
					}
				} else if (screen.removingFriend) {
					screen.showAlert("Whatchat!", "Friend removed!");
					screen.removingFriend = false;

				} else if (screen.recentMode) {
					// Rebuilds recentChats from phoneBookData and sums notification_count into
					// pendingCount: counts 2 and 3 show the badge "5". A row with a missing field
					// or a non-numeric count throws, and that row is left out.
					screen.recentChats.clear();
					screen.recentMode = false;
					screen.pendingCount = 0;
					for (int l = 0; l < screen.phoneBookData.length(); l++) {
						HashMap<String, String> map = new HashMap<String, String>();
						JSONObject obj;
						try {
							obj = screen.phoneBookData.getJSONObject(l);
							map.put("user_id", obj.getString("user_id"));
							map.put("name", obj.getString("name"));
							map.put("created_date",
									obj.getString("created_date"));
							map.put("email", obj.getString("email"));
							map.put("birthday", obj.getString("birthday"));
							map.put("profile_picture",
									obj.getString("profile_picture"));
							map.put("notification_count",
									obj.getString("notification_count"));
							screen.pendingCount += Integer.parseInt(obj
									.getString("notification_count"));
							screen.recentChats.add(map);
						} catch (Exception e) {

							e.printStackTrace();
							if (screen.pullRefreshMode == 1) {
								screen.pullToRefresh.onRefreshComplete();
							}
						}

					}
					if (screen.pendingCount > 0) {
						screen.searchBadge.setVisibility(View.VISIBLE);
						screen.searchBadge.setText("" + screen.pendingCount);

					} else {
						screen.searchBadge.setVisibility(View.GONE);
					}

					// Sorts newest first, using created_date.
					Collections.sort(screen.recentChats,
							new CreatedDateComparator(screen));

					screen.recentChatAdapter = new ChatUserListAdapter(screen,
							screen);
					screen.refreshListView
							.setAdapter(screen.recentChatAdapter);
					screen.pullToRefresh.onRefreshComplete();

					// Mode 0 means a normal load, which goes on to searchRegisteredUsers. A pull
					// refresh only resets the mode and stops there.
					if (screen.pullRefreshMode == 0) {
						screen.requestInFlight = false;
						screen.searchRegisteredUsers();
					} else {
						screen.pullRefreshMode = 0;
					}
				} else {
					// No mode flag is set, so the reply is treated as friend data. Both arrays are
					// then dropped so they are not parsed a second time.
					try {
						screen.parseFriendData(screen.phoneBookData,
								screen.userData);
						screen.phoneBookData = null;
						screen.userData = null;
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				// Reset so the next reply is read fresh from parseResponse.
				screen.responseSuccess = null;

			} else {
				if (screen.pullRefreshMode == 1) {
					// end the pull-to-refresh when the request failed
					screen.pullToRefresh.onRefreshComplete();
					screen.pullRefreshMode = 0;
				}
				screen.showAlert(screen.messageText, screen.errorText);
				// A failed request ends its mode, or the next reply would be read in that mode.
				screen.responseSuccess = null;
				screen.userSearchMode = screen.sendingFriendRequest = screen.acceptingRequest = screen.cancellingRequest = false;
			}
		}
		// Runs on every outcome, success, failure or no reply, so stale text and dialogs never
		// carry over to the next request.
		screen.errorText = null;
		screen.messageText = null;
		if (screen.pullRefreshMode == 1) {

			screen.pullRefreshMode = 0;
			screen.pullToRefresh.onRefreshComplete();
		}

		// Closes the dialog opened in onPreExecute.
		if ((screen.progressDialog != null)
				&& screen.progressDialog.isShowing()) {
			screen.progressDialog.dismiss();
		}
		screen.requestInFlight = false;
		super.onPostExecute(results);
	}

	@Override
	protected ArrayList doInBackground(String... arg0) {

		return postRequest(arg0);

	}

	@Override
	protected void onPostExecute(ArrayList result) {
		handleResult(result);
	}

	@Override
	protected void onPreExecute() {
		// The dialog is shown only for a direct user action. A notification, a selection, a search
		// reset or a pull refresh runs silently. isSelected works once: it suppresses the dialog
		// and is then cleared.
		if (!screen.notificationHandled && !AppState.isSelected
				&& !screen.resetSearch && screen.pullRefreshMode == 0) {
			// Any older dialog is dismissed first, so only one is showing at a time.
			if ((screen.progressDialog != null)
					&& screen.progressDialog.isShowing()) {
				screen.progressDialog.dismiss();
				screen.progressDialog = null;
			}
			screen.progressDialog = ProgressDialog.show(screen, "Responding",
					"Please wait...", true);
		} else {
			if (AppState.isSelected) {
				AppState.isSelected = false;
			}
		}

	}
}
