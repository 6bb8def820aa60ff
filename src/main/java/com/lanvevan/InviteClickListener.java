package com.lanvevan;

import android.view.View;

/**
 * Marks the tapped sent item as invited by finding its entry in AppState.registeredContacts by name.
 */
class InviteClickListener implements View.OnClickListener {
	
	final InviteListAdapter adapter;
	
    private final int pos;
	
	InviteClickListener(InviteListAdapter adapter, int pos) {
		this.adapter = adapter;
		this.pos = pos;
	}

	@Override
	public void onClick(final View v) {				
		// Stops at the first name match. An entry already marked "Yes" is left unchanged, so
		// repeated taps do nothing.
		for (int i = 0; i < AppState.registeredContacts.size(); i++) {
			if (AppState.registeredContacts.get(i).name.equals(adapter.addFriend.inviteItems.get(pos).name))
			{
				if(AppState.registeredContacts.get(i).invited.equals("No"))
				{
					AppState.isDeleting = true;
					AppState.selectedContactIndex = i;
					// The same ContactItem object is put into both registeredContacts and inviteItems at
					// their own indexes.
					ContactItem contactItem;
					contactItem = AppState.registeredContacts.get(i);
					contactItem.invited = "Yes";
					AppState.registeredContacts.set(i, contactItem);
					adapter.addFriend.inviteItems.set(pos, contactItem);
					adapter.addFriend.inviteAdapter.notifyDataSetChanged();
					adapter.addFriend.requestListView.setAdapter(adapter.addFriend.inviteAdapter);
				}
				break;
			}
		}
		
	}
}
