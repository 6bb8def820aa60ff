/*
 * Opens the Privacy screen from settings, using the slide-in-from-right and hold_top animations
 * instead of the default transition.
 */
package com.lanvevan;

import android.content.Intent;
import android.view.View;

class PrivacyClickListener implements View.OnClickListener{
	
	final SettingNew activity;

	PrivacyClickListener(SettingNew activity){
		
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity,
				Privacy.class));
		activity.overridePendingTransition(R.anim.slide_in_right,
				R.anim.hold_top);
	}

}
