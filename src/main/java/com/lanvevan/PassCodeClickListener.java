/*
 * Opens the PassCode screen from the settings activity. It passes a FromMain extra set to false
 * and plays the slide-in-from-right and hold_top animations instead of the default transition.
 */
package com.lanvevan;

import android.content.Intent;
import android.view.View;

class PassCodeClickListener implements View.OnClickListener {
	
	final SettingNew activity;
	
	
	PassCodeClickListener(SettingNew activity){
		
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, PassCode.class);
		intent.putExtra("FromMain", false);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.slide_in_right,
				R.anim.hold_top);

	}

}
