/*
 * Closes the settings screen and plays the slide_in and slide_out animations instead of the
 * default exit transition.
 */
package com.lanvevan;

import android.view.View;

class SettingBackListener implements View.OnClickListener {
	
	final SettingNew activity;
	
	SettingBackListener(SettingNew activity){
		
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		
		activity.finish();
		activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
	}


}
