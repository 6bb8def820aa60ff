/*
 * Opens the Tos screen from settings, using the slide-in-from-right and hold_top animations
 * instead of the default transition.
 */
package com.lanvevan;

import android.content.Intent;
import android.view.View;

class TosClickListener implements View.OnClickListener{
	
	final SettingNew activity;

	TosClickListener(SettingNew activity){
		
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity,
				Tos.class));
		activity.overridePendingTransition(R.anim.slide_in_right,
				R.anim.hold_top);
	}

}
