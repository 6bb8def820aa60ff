/*
 * Runs the screen that lists the user's friends, incoming and outgoing friend requests, phone-book
 * contacts to invite and recent chats. Each server call (searchFriends, searchUser,
 * loadRecentChats, searchRegisteredUsers, acceptFriendRequest, cancelFriendRequest,
 * reloadContacts) first checks and sets requestInFlight, sets a mode flag, fills
 * AppState.requestParams, cancels the previous FriendRequestTask and starts a new one. Replies are
 * read in two steps: parseResponse keeps the data array or user object according to the mode
 * flags, and parseFriendData turns them into AppState.friendRequests, AppState.contactList,
 * requestItems and SharedData.friendList before refreshing the lists. State is shared through the
 * static AppState and SharedData fields and the static instance field. A registered-contacts reply
 * chains straight into a friends search.
 */
package com.lanvevan;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.pulltorefresh.mad.PullToRefreshView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each list view gets its adapter from the setup methods or refreshFriendsView. Row, tab and
 * search events go to the listener classes wired in onCreate, which are built with this activity.
 */
public class Addfriend extends Activity {
	RelativeLayout addLayout = null;
	RelativeLayout requestLayout = null;
	RelativeLayout searchLayout = null;
	RelativeLayout miscLayout = null;
	RelativeLayout searchItemLayout = null;
	RelativeLayout addItemLayout = null;
	RelativeLayout requestItemLayout = null;
	RelativeLayout friendsTabLayout = null;
	RelativeLayout requestsTabLayout = null;
	RelativeLayout phonebookTabLayout = null;
	RelativeLayout searchTabLayout = null;
	RelativeLayout searchFriendLayout = null;

	ImageView chatSelIcon = null;
	TextView startChatText = null;
	TextView addBadge = null;
	TextView searchBadge = null;
	TextView requestBadge = null;
	ProgressDialog progressDialog;
	/**
	 * Public static handle to the activity, assigned in onCreate.
	 */
	public static Addfriend instance = null;
	EditText searchInput = null;
	ImageView syncButton = null;
	TextView titleText = null;
	ProgressBar loadingBar;
	TextView loadingText;
	ListView receiveListView = null;
	ListView requestListView = null;
	ListView reqFriendListView = null;
	ListView searchListView = null;

	ListView refreshListView;
	PullToRefreshView pullToRefresh;

	FriendListAdapter receiveAdapter;
	ContactListAdapter phoneBookAdapter;
	InviteListAdapter inviteAdapter;
	DeleteConversationTask deleteConversationTask;
	FriendRequestAdapter friendRequestAdapter = null;

	ChatUserListAdapter recentChatAdapter = null;
	/**
	 * Requests shown in reqFriendListView. It is cleared and refilled on every friend-relation
	 * reply, and AppState.requestIndex indexes into it when a request is accepted or cancelled.
	 */
	List<FriendRequest> requestItems = new ArrayList<FriendRequest>();
	FriendRequestTask requestTask = null;

	String responseSuccess = null;
	String errorText = null;
	String messageText = null;

	ArrayList<FriendRequest> friendItems;
	ArrayList friendSectionPositions;
	ArrayList<ContactItem> inviteItems;
	ArrayList inviteSectionPositions;
	ArrayList recentChats = new ArrayList();
	ArrayList<PhoneContact> phoneContactItems;
	ArrayList phoneContactSectionPositions;
	ArrayList acceptedFriends = new ArrayList();
	ArrayList sortedRegisteredContacts = new ArrayList();
	ArrayList sortedPhoneBook = new ArrayList();
	JSONArray phoneBookData = null;
	JSONObject userData = null;

	DisplayImageOptions displayOptions;
	boolean recentMode = false;
	boolean phoneSyncing = false;
	boolean pendingReload = false;
	boolean isLoaded = false;
	boolean notificationHandled = false;
	boolean sendingFriendRequest = false;
	boolean removingFriend = false;
	boolean userSearchMode = false;
	boolean friendsSearchMode = false;
	boolean acceptingRequest = false;
	boolean cancellingRequest = false;
	boolean registeredSearch = false;
	boolean resultsVisible = true;
	boolean resumed = true;
	boolean resetSearch = false;
	/**
	 * Guard shared by the outgoing calls: each returns without sending while it is true. Both
	 * contact-array branches of parseFriendData set it back to false when they finish.
	 */
	boolean requestInFlight = false;
	/**
	 * The invite list is sorted and sectioned only on the first registered-contacts reply that has
	 * entries.
	 */
	boolean firstLoad = true;

	int pendingCount = 0;
	int pullRefreshMode = 0;

	/**
	 * Shared library singleton, configured once in onCreate before any image is shown.
	 */
	protected ImageLoader imageLoader = ImageLoader
			.getInstance();

	/**
	 * This method and setupInviteAdapter both attach to requestListView, so whichever runs last
	 * decides what that list shows.
	 */
	final void setupPhoneBookAdapter() {
		phoneBookAdapter = new ContactListAdapter(this, this);
		requestListView.setAdapter(phoneBookAdapter);
	}

	final void setupInviteAdapter() {
		inviteAdapter = new InviteListAdapter(this, this);
		requestListView.setAdapter(inviteAdapter);
	}

	final void setupReceiveAdapter() {
		receiveAdapter = new FriendListAdapter(this, this);
		receiveListView.setAdapter(receiveAdapter);
	}

	/**
	 * Needs the views found in onCreate. Each section list is replaced with a new empty list, the
	 * search layout is shown with every badge hidden, and the user's own entry is dropped from the
	 * phone contacts before recent chats are requested.
	 */
	public void resetLists() {
		friendItems = new ArrayList();
		friendSectionPositions = new ArrayList();
		inviteItems = new ArrayList();
		inviteSectionPositions = new ArrayList();
		phoneContactItems = new ArrayList();
		phoneContactSectionPositions = new ArrayList();

		addLayout.setVisibility(View.INVISIBLE);
		requestLayout.setVisibility(View.INVISIBLE);
		searchLayout.setVisibility(View.VISIBLE);

		receiveListView.setVisibility(View.VISIBLE);
		reqFriendListView.setVisibility(View.INVISIBLE);
		addBadge.setVisibility(View.INVISIBLE);
		requestBadge.setVisibility(View.INVISIBLE);
		searchBadge.setVisibility(View.INVISIBLE);

		removeSelfFromContacts();
		loadRecentChats();
	}

	/**
	 * The "Notification" field picks the action: "1" and "3" reload recent chats unless
	 * AppState.isDraftSaved is set, "2" reruns the friends search, and any other value does
	 * nothing. notificationHandled is set before parsing, so it is true even when the JSON is
	 * malformed or the key is missing and the stack trace is printed.
	 */
	public void handleNotification(String notificationData) {
		try {
			notificationHandled = true;

			JSONObject jsonObject = new JSONObject(notificationData);
			if (jsonObject.getString("Notification").equals("1")) {
				if (AppState.isDraftSaved == false)
					loadRecentChats();
			} else if (jsonObject.getString("Notification").equals("2")) {
				searchFriends();
			} else if (jsonObject.getString("Notification").equals("3")) {
				if (AppState.isDraftSaved == false)
					loadRecentChats();
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Cancelable dialog with one OK button handled by AlertOkClickListener.
	 */
	public void showAlert(String title, String message) {
		new AlertDialog.Builder(Addfriend.this).setMessage(message).setTitle(title).setCancelable(true)
				.setNeutralButton(android.R.string.ok, new AlertOkClickListener(Addfriend.this)).show();
	}

	/**
	 * Chooses among three cases. A contact array with registeredSearch set is a
	 * registered-contacts reply, and any other contact array is a friend-relation reply. With no
	 * array, a user object read in userSearchMode becomes a single search result. A missing key in
	 * any row throws JSONException out of the method.
	 */
	public void parseFriendData(JSONArray contactData, JSONObject userInfo) throws JSONException {

		if (contactData != null) {

			if (registeredSearch == true) {
				registeredSearch = false;
				// Both shared lists are rebuilt from scratch for each registered-contacts reply,
				// so entries from an earlier reply do not survive.
				AppState.friendRequests = new ArrayList<FriendRequest>();
				AppState.contactList = new ArrayList<PhoneContact>();
				int length = contactData.length();
				for (int i = 0; i < length; i++) {
					JSONObject dataObject = contactData.getJSONObject(i);
					// Empty objects in the array are skipped rather than read, since getString
					// would throw on them.
					if (0 >= dataObject.length()) {
						continue;
					}
					String user_name = dataObject.getString("user_name");
					String isFriend = dataObject.getString("isFriend");
					String isRegistered = dataObject.getString("isRegistered");
					String email = dataObject.getString("email");
					// Unregistered contacts are matched by email against AppState.phoneContacts
					// to recover name and code. contains() relies on PhoneContact.equals to
					// drop repeats.
					if (isRegistered.equals("No") == true) {
						String name = null;
						String tempEmail = null;
						String code = null;
						for (int i2 = 0; i2 < AppState.phoneContacts.size(); i2++) {
							name = AppState.phoneContacts.get(i2).name;
							tempEmail = AppState.phoneContacts.get(i2).email;
							code = AppState.phoneContacts.get(i2).phoneNumber;
							if (tempEmail.equals(email) == true) {
								PhoneContact entry = new PhoneContact(name, tempEmail, code, "No");
								if (AppState.contactList.contains(entry) == false) {
									AppState.contactList.add(entry);
								}
							}
						}
					} else {
						// Registered contacts become FriendRequest entries with an empty id and
						// picture, marked "Accept" when isFriend is "Yes" and "Cancel" otherwise.
						// The friend-relation reply later finds them by email and updates them.
						if (isFriend.equals("Yes") == true) {
							boolean sentByUser = false;
							FriendRequest friendRequest = new FriendRequest("", user_name, email, "Accept", "", sentByUser);
							AppState.friendRequests.add(friendRequest);
						} else {
							boolean sentByUser = false;
							FriendRequest friendRequest = new FriendRequest("", user_name, email, "Cancel", "", sentByUser);
							AppState.friendRequests.add(friendRequest);
						}
					}
				}

				//Use the items for sectioned sorting phoneBook items

				if (firstLoad == true) {
					firstLoad = false;
					if (AppState.contactList != null && AppState.contactList.size() >= 1) {
						// This assigns the same list object, so the sort below reorders
						// AppState.contactList itself.
						sortedPhoneBook = AppState.contactList;
						Log.i("constant.puffno_personList size in addfriend", "" + AppState.contactList.size());
						Collections.sort(sortedPhoneBook, new ContactNameComparator(Addfriend.this));
						new InviteSectionTask(Addfriend.this).execute(sortedPhoneBook);

					}
				}

				// requestInFlight must be cleared before searchFriends, which returns at once
				// while the flag is still true and would leave the friends unloaded.
				AppState.requestParams = null;
				requestInFlight = false;
				searchFriends();
			} else {
				// Lists are created only when null. Accepted friends below are appended to
				// whatever friendList already holds.
				if (SharedData.friendList == null) {
					SharedData.friendList = new ArrayList<Friend>();
				}

				if (AppState.friendRequests == null) {
					AppState.friendRequests = new ArrayList<FriendRequest>();
				}
				// incomingRequestCount is recounted from zero on every friend-relation reply.
				// refreshFriendsView shows it as the badge on addBadge.
				AppState.incomingRequestCount = 0;
				// Cleared so that positions in requestItems always refer to the latest reply.
				requestItems.clear();

				int length = contactData.length();

				for (int i = 0; i < length; i++) {
					JSONObject dataObject = contactData.getJSONObject(i);
					if (0 >= dataObject.length()) {
						continue;
					}

					String id = dataObject.getString("id");
					String master = dataObject.getString("master");
					String master_email = dataObject.getString("master_email");
					String status = dataObject.getString("status");
					String friend = dataObject.getString("friend");
					String friend_email = dataObject.getString("friend_email");
					String profile_picture = dataObject.getString("profile_picture");

					// For "Accept", only rows where the user is the master are used. An existing
					// entry with the same friend_email is updated in place instead of duplicated,
					// and every accepted row is appended to friendList.
					if (status.equals("Accept") == true) {
						boolean sentByUser = false;
						// Rows with status "Accept" where the user is not the master are ignored.
						if (master_email.equals(AppState.userEmail) == true) {
							FriendRequest friendRequest = new FriendRequest(id, friend, friend_email, status, profile_picture, sentByUser);
							int contains = 0;
							for (int j = 0; j < AppState.friendRequests.size(); j++) {
								if (AppState.friendRequests.get(j).email.equals(friend_email) == true) {
									contains = 1;
									AppState.friendRequests.get(j).status = status;
									AppState.friendRequests.get(j).sentByUser = sentByUser;
									AppState.friendRequests.get(j).id = id;
								}
							}
							if (contains == 0) {
								AppState.friendRequests.add(friendRequest);
							}
							Friend friendEntry = new Friend(friend, friend_email, profile_picture);
							SharedData.friendList.add(friendEntry);
						}
					} else if (status.equals("Request") == true) {
						boolean sentByUser = false;

						// The user is the receiving side here (friend_email is the user's). Each
						// such row adds one to incomingRequestCount. For example, two fresh rows of this
						// kind leave the badge at 2.
						if (friend_email.equals(AppState.userEmail) == true) {
							FriendRequest friendRequest = new FriendRequest(id, master, master_email, status, profile_picture, sentByUser);
							int contains = 0;
							for (int k = 0; k < AppState.friendRequests.size(); k++) {
								if (AppState.friendRequests.get(k).email.equals(master_email) == true) {
									contains = 1;
									AppState.friendRequests.get(k).status = status;
									AppState.friendRequests.get(k).sentByUser = sentByUser;
									AppState.friendRequests.get(k).id = id;
									AppState.incomingRequestCount++;
								}
							}
							if (contains == 0) {
								requestItems.add(friendRequest);
								AppState.incomingRequestCount++;
							}

						} else {
							// The user sent this request. An existing entry already marked
							// "Accept" keeps that status and its sentByUser value and only takes
							// the new id. For example, a contact stored as "Accept" by the
							// registered-contacts pass stays "Accept".
							sentByUser = true;
							FriendRequest friendRequest = new FriendRequest(id, friend, friend_email, status, profile_picture, sentByUser);
							int contains = 0;
							for (int k = 0; k < AppState.friendRequests.size(); k++) {
								String tempEmail = AppState.friendRequests.get(k).email;
								String tempStatus = AppState.friendRequests.get(k).status;
								if (tempEmail.equals(friend_email) == true) {
									contains = 1;
									if (tempStatus.equals("Accept") == true) {
										AppState.friendRequests.get(k).status = "Accept";
										AppState.friendRequests.get(k).id = id;
									} else {
										AppState.friendRequests.get(k).status = status;
										AppState.friendRequests.get(k).sentByUser = sentByUser;
										AppState.friendRequests.get(k).id = id;
									}
								}
							}
							// A new outgoing request goes into both requestItems and
							// friendRequests. A new incoming one is added only to requestItems.
							if (contains == 0) {
								requestItems.add(friendRequest);
								AppState.friendRequests.add(friendRequest);
							}
						}
					} else if (status.equals("Cancel") == true) {
						boolean sentByUser = false;

						if (master_email.equals(AppState.userEmail) == true) {
							FriendRequest friendRequest = new FriendRequest(id, friend, friend_email, status, profile_picture, sentByUser);
							for (int x = 0; x < AppState.friendRequests.size(); x++) {
								if (AppState.friendRequests.get(x).email.equals(friend_email) == true) {
								}
							}
						}
					}
				}

				// Clears the request state before refreshing, then leaves friends-search mode so
				// the next reply is not read as a friend search.
				AppState.requestParams = null;
				requestInFlight = false;
				refreshFriendsView();
				friendsSearchMode = false;
			}
		} else if (userInfo != null) {

			// A user-search reply replaces the results with a single item whose friend flag is
			// "No" and shows it through a new FriendSearchAdapter.
			if (userSearchMode == true) {
				AppState.friendSearchResults = new ArrayList<FriendSearchItem>();
				String email = userInfo.getString("email");
				String birthday = userInfo.getString("birthday");
				String user_name = userInfo.getString("user_name");
				FriendSearchItem searchItem = new FriendSearchItem(user_name, email, birthday, "No");
				AppState.friendSearchResults.add(searchItem);
				if (AppState.friendSearchResults != null && AppState.friendSearchResults.size() > 0) {
					searchListView.setAdapter(new FriendSearchAdapter(Addfriend.this));
				}
				userSearchMode = false;
				AppState.requestParams = null;
			}
		}
	}

	/**
	 * Stores the reply into phoneBookData or userData for parseFriendData to read. The mode flags
	 * pick which one. Nothing is stored while sendingFriendRequest or removingFriend is set, or while an
	 * accept or cancel is pending.
	 */
	public void parseResponse(JSONObject jsonObject) throws JSONException {
		if (jsonObject != null) {
			// getString throws when "success" is missing. Any value other than "true" is treated
			// as a failure.
			responseSuccess = jsonObject.getString("success");
			if (responseSuccess.equals("true") == true) {
				if (sendingFriendRequest == false && removingFriend == false) {
					if (friendsSearchMode == true) {
						userData = null;
						// "data" may be an object that holds a "phone_book" array or the array
						// itself. optJSONArray returns null when it is not an array, which selects
						// the nested form.
						if (jsonObject.optJSONArray("data") == null) {
							phoneBookData = jsonObject.getJSONObject("data").getJSONArray("phone_book");
						} else {
							phoneBookData = jsonObject.getJSONArray("data");
						}
					} else if (userSearchMode == true) {
						phoneBookData = null;
						userData = jsonObject.getJSONObject("data");
						// resultsVisible is cleared whenever a user-search reply is stored.
						resultsVisible = false;
					} else if (cancellingRequest == false && acceptingRequest == false) {
						if (registeredSearch == true) {
							JSONObject data = jsonObject.getJSONObject("data");
							userData = null;
							phoneBookData = data.getJSONArray("phone_book");
						} else if (recentMode == true) {
							userData = null;
							// getString returns the JSON text of the "data" value, which is then
							// parsed again as an array.
							phoneBookData = new JSONArray(jsonObject.getString("data"));
						}
					}
				}
			} else {
				// On failure the error and message are kept and phoneBookData and userData keep
				// their earlier values.
				errorText = jsonObject.getString("error");
				messageText = jsonObject.getString("message");
			}
		} else {
			// A null reply clears responseSuccess, so it holds no success or failure result from
			// an earlier reply.
			responseSuccess = null;
		}
	}

	/**
	 * Drops entries whose email equals the user's own from phoneContacts. Does nothing when the
	 * list is null.
	 */
	public void removeSelfFromContacts() {

		if (AppState.phoneContacts != null) {
			for (int i = 0; i < AppState.phoneContacts.size(); i++) {
				if (AppState.phoneContacts.get(i).email.equals(AppState.userEmail) == true) {
					// i steps back so the entry that moves into i is checked too.
					AppState.phoneContacts.remove(i--);
				}
			}
		} else {
			return;
		}

	}

	/**
	 * Builds its own parameters and runs RemoveFriendTask directly. It neither checks nor sets
	 * requestInFlight and leaves requestTask alone.
	 */
	public void removeFriend(String email) {
		AppState.requestParams = new ArrayList<NameValuePair>();
		AppState.requestParams.add(new BasicNameValuePair("moduleName", "removeFriend"));
		AppState.requestParams.add(new BasicNameValuePair("userName", AppState.userName));
		AppState.requestParams.add(new BasicNameValuePair("friendEmail", email));
		RemoveFriendTask task = new RemoveFriendTask(Addfriend.this);
		task.execute();
	}

	/**
	 * An empty search box sends nothing, but the soft keyboard is hidden either way.
	 */
	public void searchUser() {

		if (searchInput.getText().toString().equals("") == false) {
			// The guard is checked only after the input is found non-empty.
			if (requestInFlight == true) {
				return;
			}
			requestInFlight = true;
			AppState.pageSize = 500;
			userSearchMode = true;
			resetSearch = false;
			notificationHandled = false;
			AppState.isSelected = false;
			String userName = searchInput.getText().toString();
			AppState.requestParams = new ArrayList<NameValuePair>();
			AppState.requestParams.add(new BasicNameValuePair("moduleName", "getUserInfo"));
			AppState.requestParams.add(new BasicNameValuePair("userName", userName));

			// The previous task is cancelled with interruption allowed before the new one replaces
			// it.
			if (requestTask != null) {
				requestTask.cancel(true);
			}
			requestTask = new FriendRequestTask(Addfriend.this);
			requestTask.execute();
		}

		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(searchInput.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

	}

	/**
	 * Unlike the user search, this sets resetSearch to true. It sends both the user's name and
	 * email.
	 */
	public void searchFriends() {
		if (requestInFlight == true) {
			return;
		}
		requestInFlight = true;
		AppState.pageSize = 500;
		friendsSearchMode = true;
		resetSearch = true;

		AppState.requestParams = new ArrayList<NameValuePair>();
		AppState.requestParams.add(new BasicNameValuePair("moduleName", "searchFriends"));
		AppState.requestParams.add(new BasicNameValuePair("userName", AppState.userName));
		AppState.requestParams.add(new BasicNameValuePair("userEmail", AppState.userEmail));

		if (requestTask != null) {
			requestTask.cancel(true);
		}
		requestTask = new FriendRequestTask(Addfriend.this);
		requestTask.execute();

	}

	/**
	 * Clears friendsSearchMode and registeredSearch so the reply is read neither as a friends
	 * search nor as a registered-contacts list.
	 */
	public void loadRecentChats() {
		if (requestInFlight == true) {
			return;
		}
		requestInFlight = true;
		AppState.pageSize = 500;
		friendsSearchMode = false;
		recentMode = true;
		registeredSearch = false;
		AppState.requestParams = new ArrayList<NameValuePair>();
		AppState.requestParams.add(new BasicNameValuePair("moduleName", "getRecentChatUserList"));
		AppState.requestParams.add(new BasicNameValuePair("senderEmail", AppState.userEmail));

		if (requestTask != null) {
			requestTask.cancel(true);
		}
		requestTask = new FriendRequestTask(Addfriend.this);
		requestTask.execute();
	}

	/**
	 * After an accept or cancel, the tab bar returns to the Friends tab look and the friends list
	 * is shown again in place of the requests list.
	 */
	public void refreshFriendsView() {
		if (acceptingRequest == true || cancellingRequest == true) {
			acceptingRequest = false;
			cancellingRequest = false;
			friendsTabLayout.setBackgroundColor(getResources().getColor(R.color.green_tab));
			ImageView friendsIcon = (ImageView) friendsTabLayout.getChildAt(0);
			TextView friendsText = (TextView) friendsTabLayout.getChildAt(1);
			friendsIcon.setImageResource(R.drawable.friends_sel_tab);
			friendsText.setTextColor(getResources().getColor(R.color.textWhite));

			requestsTabLayout.setBackgroundColor(getResources().getColor(R.color.textWhite));
			ImageView requestsIcon = (ImageView) requestsTabLayout.getChildAt(0);
			TextView requestsText = (TextView) requestsTabLayout.getChildAt(1);
			requestsIcon.setImageResource(R.drawable.request_tab);
			requestsText.setTextColor(getResources().getColor(R.color.hint_text_gray));

			receiveListView.setVisibility(View.VISIBLE);
			reqFriendListView.setVisibility(View.GONE);
		}

		// The badge shows the incoming count from the last friend-relation reply and hides at
		// zero.
		if (AppState.incomingRequestCount > 0) {
			addBadge.setVisibility(View.VISIBLE);
			addBadge.setText("" + AppState.incomingRequestCount);
		} else {
			addBadge.setVisibility(View.GONE);
		}

		if (SharedData.friendList != null && SharedData.friendList.size() > 0) {

			// One zeroed slot per friendList entry. The array is left as it was when friendList
			// is empty.
			SharedData.selectedFlags = new int[SharedData.friendList.size()];
			for (int i = 0; i < SharedData.selectedFlags.length; i++) {
				SharedData.selectedFlags[i] = 0;
			}

		}

		// acceptedFriends is rebuilt on each call. Its status match ignores case, while
		// collectAcceptedFriends matches "Accept" exactly.
		acceptedFriends.clear();
		if (AppState.friendRequests != null && AppState.friendRequests.size() >= 1) {

			for (int i = 0; i < AppState.friendRequests.size(); i++) {
				if (AppState.friendRequests.get(i).status.equalsIgnoreCase("Accept")) {
					acceptedFriends.add(AppState.friendRequests.get(i));
				}
			}

			Collections.sort(acceptedFriends, new FriendRequestNameComparator(Addfriend.this));
			// Sorted by name before the section task runs, so the sections follow that order.
			new FriendSectionTask(Addfriend.this).execute(acceptedFriends);

		}

		// Only one of the two lists is visible: the friends list hides while the requests list is
		// showing.
		if (reqFriendListView.getVisibility() == View.VISIBLE) {
			receiveListView.setVisibility(View.GONE);
		} else {
			receiveListView.setVisibility(View.VISIBLE);
		}

		// A new adapter is attached only when requests exist. An empty reply leaves the adapter
		// from an earlier reply attached.
		if (requestItems != null && requestItems.size() >= 1) {
			friendRequestAdapter = new FriendRequestAdapter(Addfriend.this, Addfriend.this);
			reqFriendListView.setAdapter(friendRequestAdapter);
		}
	}

	public void loadRegisteredContacts() {
		// sortedRegisteredContacts becomes the same list as AppState.registeredContacts, so the
		// sort reorders that shared list in place.
		if (AppState.registeredContacts != null && AppState.registeredContacts.size() >= 1) {
			sortedRegisteredContacts = AppState.registeredContacts;
			Collections.sort(sortedRegisteredContacts, new FriendNameComparator(Addfriend.this));
			new ContactSectionTask(Addfriend.this).execute(sortedRegisteredContacts);
		}
	}

	//Finds friends among phone book entries
	public void searchRegisteredUsers() {
		// The flag is set only when the request goes out, so no other reply is read as registered
		// contacts. With no emails to send it is cleared and the friends load straight away, onto
		// an empty friendRequests as an empty registered reply would leave it.

		String userPhoneBook = new String();
		if (AppState.phoneContacts != null) {
			userPhoneBook = "";
			String contactEmail;
			for (int i = 0; i < AppState.phoneContacts.size(); i++) {
				contactEmail = AppState.phoneContacts.get(i).email;

				if (i == AppState.phoneContacts.size() - 1) {
					userPhoneBook = String.format("%s%s", userPhoneBook, contactEmail);
				} else {
					userPhoneBook = String.format("%s%s,", userPhoneBook, contactEmail);
				}
			}

			if (userPhoneBook.equals("") == false) {
				// When another call is in flight this returns without sending and without falling
				// back to searchFriends.
				if (requestInFlight == true) {
					return;
				}
				requestInFlight = true;
				registeredSearch = true;
				AppState.requestParams = new ArrayList<NameValuePair>();
				AppState.requestParams.add(new BasicNameValuePair("moduleName", "searchRegisteredUsers"));
				AppState.requestParams.add(new BasicNameValuePair("userName", AppState.userName));
				AppState.requestParams.add(new BasicNameValuePair("userPhoneBook", userPhoneBook));

				if (requestTask != null) {
					requestTask.cancel(true);
				}
				requestTask = new FriendRequestTask(Addfriend.this);
				requestTask.execute();
				return;
			}
		}
		// Reached when phoneContacts is null or the joined string is empty.
		registeredSearch = false;
		AppState.friendRequests = new ArrayList<FriendRequest>();
		searchFriends();
	}

	/**
	 * No parameters are built here, so the task sends whatever AppState.requestParams holds at the
	 * time. Notifications are switched off in AppState before sending.
	 */
	public void reloadContacts() {
		if (requestInFlight == true) {
			return;
		}
		requestInFlight = true;
		AppState.pageSize = 500;
		notificationHandled = false;
		AppState.notificationsEnabled = false;
		resetSearch = false;
		if (requestTask != null) {
			requestTask.cancel(true);
		}
		requestTask = new FriendRequestTask(Addfriend.this);
		requestTask.execute();

	}

	/**
	 * AppState.requestIndex must be a valid index into requestItems. The in-flight flag is set
	 * before the lookup.
	 */
	public void cancelFriendRequest() {
		if (requestInFlight == true) {
			return;
		}
		requestInFlight = true;
		int position = AppState.requestIndex;
		cancellingRequest = true;

		AppState.requestParams = new ArrayList<NameValuePair>();
		AppState.requestParams.add(new BasicNameValuePair("moduleName", "addFriendCancel"));
		// Only the request's id is sent for a cancel.
		AppState.requestParams.add(new BasicNameValuePair("fID", requestItems.get(position).id));

		if (requestTask != null) {
			requestTask.cancel(true);
		}
		requestTask = new FriendRequestTask(Addfriend.this);
		requestTask.execute();
	}

	/**
	 * Accept sends the request's id together with both parties' names and emails, all taken from
	 * requestItems at AppState.requestIndex.
	 */
	public void acceptFriendRequest() {
		if (requestInFlight == true) {
			return;
		}
		requestInFlight = true;
		int position = AppState.requestIndex;
		// While acceptingRequest is set, parseResponse stores nothing from the reply.
		// refreshFriendsView clears the flag and restores the Friends tab.
		acceptingRequest = true;
		AppState.requestParams = new ArrayList<NameValuePair>();
		AppState.requestParams.add(new BasicNameValuePair("moduleName", "addFriendAccept"));
		AppState.requestParams.add(new BasicNameValuePair("fID", requestItems.get(position).id));
		AppState.requestParams.add(new BasicNameValuePair("userName", AppState.userName));
		AppState.requestParams.add(new BasicNameValuePair("userEmail", AppState.userEmail));
		AppState.requestParams.add(new BasicNameValuePair("friendName", requestItems.get(position).name));
		AppState.requestParams.add(new BasicNameValuePair("friendEmail", requestItems.get(position).email));

		if (requestTask != null) {
			requestTask.cancel(true);
		}
		requestTask = new FriendRequestTask(Addfriend.this);
		requestTask.execute();
	}

	/**
	 * Registered in onCreate for local broadcasts with the action "WhatChat", unregistered in
	 * onDestroy.
	 */
	private BroadcastReceiver receiver = new AddfriendReceiver(this);

	/**
	 * Replaces friendList with the accepted entries of friendRequests, the friends that Myfriend
	 * offers. It leaves friendList alone when friendRequests is null or empty. Called from onPause.
	 */
	public void collectAcceptedFriends() {
		if (AppState.friendRequests != null) {
			int total = AppState.friendRequests.size();
			if (total >= 1) {
				SharedData.friendList = new ArrayList<Friend>();
				for (int i = 0; i < total; i++) {
					if (AppState.friendRequests.get(i).status.equals("Accept") == true) {
						// The request's name goes into the first Friend argument, the same order
						// used when friendList is filled in parseFriendData.
						String id = AppState.friendRequests.get(i).name;
						String email = AppState.friendRequests.get(i).email;
						String picture = AppState.friendRequests.get(i).picture;
						Friend friendEntry = new Friend(id, email, picture);
						SharedData.friendList.add(friendEntry);
					}
				}
			} else {
				return;
			}
		} else {
			return;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.addfriend);

		// instance and the broadcast receiver are set before the layout's views are looked up.
		instance = this;

		LocalBroadcastManager.getInstance(this).registerReceiver(receiver, new IntentFilter("WhatChat"));

		//ImageLoader initialize
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext())
				.memoryCacheExtraOptions(480, 800)
				.memoryCacheSize(2097152)
				.diskCacheExtraOptions(120, 200, null)
				.threadPoolSize(3)
				.threadPriority(4)
				.denyCacheImageMultipleSizesInMemory()
				.tasksProcessingOrder(QueueProcessingType.FIFO)
				.defaultDisplayImageOptions(DisplayImageOptions.createSimple()).build();
		imageLoader.init(config);
		// The profile icon stands in while loading, for an empty URI and on failure. Loading waits
		// 1000 ms, and images are cached in memory and on disk as RGB_565.
		displayOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.profile_pic_icon)
				.showImageForEmptyUri(R.drawable.profile_pic_icon)
				.showImageOnFail(R.drawable.profile_pic_icon)
				.delayBeforeLoading(1000)
				.resetViewBeforeLoading(true).cacheInMemory(true).cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();

		loadingBar = (ProgressBar) findViewById(R.id.loading_view);
		ImageButton addFriendClose = (ImageButton) findViewById(R.id.back_1);

		addItemLayout = (RelativeLayout) findViewById(R.id.rladditem3);
		requestItemLayout = (RelativeLayout) findViewById(R.id.rlrequestitem3);
		searchItemLayout = (RelativeLayout) findViewById(R.id.rlsearchitem3);

		syncButton = (ImageView) findViewById(R.id.img_contact_sync);
		receiveListView = (ListView) findViewById(R.id.receiveList);
		requestListView = (ListView) findViewById(R.id.requestlist);
		reqFriendListView = (ListView) findViewById(R.id.reqFriendList);
		searchListView = (ListView) findViewById(R.id.lvSearchFriend);
		addLayout = (RelativeLayout) findViewById(R.id.addlinearLayout);
		requestLayout = (RelativeLayout) findViewById(R.id.requestlienarlayout);
		searchLayout = (RelativeLayout) findViewById(R.id.searchlienarlayout);
		miscLayout = (RelativeLayout) findViewById(R.id.r6);

		friendsTabLayout = (RelativeLayout) findViewById(R.id.rlTabFriends);
		requestsTabLayout = (RelativeLayout) findViewById(R.id.rlTabReqFriends);
		phonebookTabLayout = (RelativeLayout) findViewById(R.id.rlTabPhonebook);
		searchTabLayout = (RelativeLayout) findViewById(R.id.rlTabSearchFriend);
		searchFriendLayout = (RelativeLayout) findViewById(R.id.rlSearchFriend);

		chatSelIcon = (ImageView) findViewById(R.id.imgChatSel);

		startChatText = (TextView) findViewById(R.id.tvStartChat);
		addBadge = (TextView) findViewById(R.id.reqNot_AddItem);
		requestBadge = (TextView) findViewById(R.id.reqNot_requestitem);
		searchBadge = (TextView) findViewById(R.id.reqNot_SearchItem);
		titleText = (TextView) findViewById(R.id.imageView2);
		pullToRefresh = (PullToRefreshView) findViewById(R.id.lvChat);

		refreshListView = pullToRefresh.getRefreshableView();

		searchInput = (EditText) findViewById(R.id.etSearchUName);

		// One intent object is shared by the start-chat text and the chat icon listeners.
		final Intent myFriendsIntent = new Intent(this, Myfriend.class);

		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);

		// Device contacts must be loaded before resetLists, whose removeSelfFromContacts reads
		// AppState.phoneContacts. resetLists also needs the views found above.
		AppState.pageSize = 20;
		Phonebook.loadDeviceContacts(this);
		resetLists();

		pullToRefresh.setOnRefreshListener(new PullToRefreshListener(Addfriend.this));

		refreshListView.setOnItemClickListener(new RecentChatClickListener(Addfriend.this));

		refreshListView.setOnItemLongClickListener(new RecentChatLongClickListener(Addfriend.this));

		searchListView.setOnItemClickListener(new FriendSearchClickListener(Addfriend.this));

		receiveListView.setOnItemLongClickListener(new FriendLongClickListener(Addfriend.this));
		receiveListView.setOnItemClickListener(new FriendClickListener(Addfriend.this));

		phonebookTabLayout.setOnClickListener(new TabSwitchListener(Addfriend.this));
		searchTabLayout.setOnClickListener(new TabClickListener(Addfriend.this));
		friendsTabLayout.setOnClickListener(new FriendsTabClickListener(Addfriend.this));
		requestsTabLayout.setOnClickListener(new RequestsTabClickListener(Addfriend.this));

		startChatText.setOnClickListener(new AddfriendStartActivityListener(Addfriend.this, myFriendsIntent));
		chatSelIcon.setOnClickListener(new AddfriendLaunchListener(Addfriend.this, myFriendsIntent));
		addFriendClose.setOnClickListener(new AddfriendExitListener(
				Addfriend.this));

		syncButton.setOnClickListener(new OpenSettingsListener(Addfriend.this));
		addItemLayout.setOnClickListener(new AddfriendTabListener(Addfriend.this));
		requestItemLayout.setOnClickListener(new InviteTabClickListener(Addfriend.this));
		searchItemLayout.setOnClickListener(new ChatsTabClickListener(Addfriend.this));
		searchInput.setOnEditorActionListener(new SearchActionListener(Addfriend.this));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returns true without adding items, so the menu has no entries.
		return true;
	}

	@Override
	public void onPause() {
		super.onPause();
		// friendList is rebuilt from the accepted requests before the screen is left, and any
		// running request task is cancelled.
		collectAcceptedFriends();
		if(requestTask != null)
			requestTask.cancel(true);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Each return to the screen asks for recent chats again. The call does nothing while
		// another request is still in flight.
		AppState.pageSize = 600;
		resumed = true;
		loadRecentChats();
	}

	@Override
	public void onStop() {
		super.onStop();
		// Sets the same page size as onResume and marks the activity as not resumed.
		AppState.pageSize = 600;
		resumed = false;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in onCreate.
		LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
	}
}
