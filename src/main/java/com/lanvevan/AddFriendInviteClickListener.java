package com.lanvevan;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

/**
 * Marks a phone-book contact as invited and opens the SMS app with an invite text. The row is
 * matched to AppState.contactList by name.
 */
class AddFriendInviteClickListener implements View.OnClickListener {
	final ContactListAdapter adapter;
	private final int position;

	AddFriendInviteClickListener(ContactListAdapter adapter, int pos) {
		this.adapter=adapter;
		position = pos;
	}
	
	@Override
	public void onClick(View arg0) {
		for (int i = 0; i < AppState.contactList.size(); i++) {
			if (AppState.contactList.get(i).name
					.equals(adapter.addFriend.phoneContactItems.get(position).name)) {
				// Only a contact whose invited is "No" is handled, so a second click on the same
				// contact sends nothing.
				if (AppState.contactList.get(i).invited.equals("No")) {
					// Set first because the send number below is read through selectedContactIndex.
					AppState.selectedContactIndex = i;
					PhoneContact contact = AppState.contactList.get(i);
					contact.invited = "Yes";
					AppState.contactList.set(i, contact);
					adapter.addFriend.phoneContactItems.set(position, contact);
					adapter.addFriend.phoneBookAdapter.notifyDataSetChanged();
					adapter.addFriend.requestListView
							.setAdapter(adapter.addFriend.phoneBookAdapter);
					try {
						String sendNumber = AppState.contactList
								.get(AppState.selectedContactIndex).phoneNumber;
						String smsMessage = String
								.format("Add me on Whatchat! Username %s http://tinyurl.com/lsupwoa",
										AppState.userName);
						Intent sms = new Intent(Intent.ACTION_VIEW);
						sms.putExtra("address", sendNumber);
						sms.putExtra("sms_body", smsMessage);
						sms.setType("vnd.android-dir/mms-sms");
						adapter.addFriend.startActivity(sms);
					} catch (Exception e) {
						// Any failure while building or starting the SMS intent shows a toast and
						// leaves the contact uninvited, so a later tap tries again.
						contact.invited = "No";
						adapter.addFriend.phoneBookAdapter.notifyDataSetChanged();
						Toast.makeText(adapter.addFriend.getApplicationContext(),
								"SMS faild, please try again later!",
								Toast.LENGTH_LONG).show();
						e.printStackTrace();
					}
				}
				// only the first contact with a matching name is handled
				break;
			}		
		}
	}
}
