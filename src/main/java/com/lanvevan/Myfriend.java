package com.lanvevan;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;

/**
 * Picks the friends a new message goes to: one, several or all of the accepted friends, then
 * opens ChatScreen to write it.
 */
public class Myfriend extends Activity {
	ListView receiveList;
	boolean allSelected;
	int selectedCount;
	String selectedNames;
	boolean singleSelect;

	void showMessageDialog(String title, String message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(message).setTitle(title).setCancelable(true)
				.setNeutralButton(android.R.string.ok, new MyfriendDialogListener(this));
		builder.show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myfriend);

		receiveList = (ListView) findViewById(R.id.lvMyfriend);
		EditText searchText = (EditText) findViewById(R.id.etSearchMyfriend);
		Button selectAllButton = (Button) findViewById(R.id.btnSelectAllMyfriend);
		Button proceedButton = (Button) findViewById(R.id.btnProceedMyfriend);
		ImageButton backButton = (ImageButton) findViewById(R.id.ibBackMyfriend);

		// The list shows all accepted friends, none ticked; FriendFilterWatcher narrows it.
		SharedData.filteredFriends.clear();
		if (SharedData.friendList != null)
			SharedData.filteredFriends.addAll(SharedData.friendList);
		SharedData.selectedFlags = new int[SharedData.filteredFriends.size()];
		SharedData.allFriendsSelected = false;
		allSelected = false;
		receiveList.setAdapter(new FriendPickerAdapter(this));

		searchText.addTextChangedListener(new FriendFilterWatcher(this));
		receiveList.setOnItemClickListener(new FriendItemClickListener(this));
		selectAllButton.setOnClickListener(new SelectAllClickListener(this));
		proceedButton.setOnClickListener(new FriendProceedClickListener(this));
		backButton.setOnClickListener(new MyfriendExitListener(this));
	}

	@Override
	public void onResume() {
		super.onResume();
		// FriendProceedClickListener sets the recipients anew from the ticks on each proceed.
		SharedData.selectedIndex = -1;
		SharedData.sendToAll = false;
		SharedData.multipleRecipients = false;
	}
}
