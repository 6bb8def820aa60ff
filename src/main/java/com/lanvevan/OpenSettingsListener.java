/*
 * Opens SettingNew from the Addfriend screen on click, then sets the slide_in_right and hold_top
 * pair, which must follow startActivity to apply.
 */
package com.lanvevan;

import android.content.Intent;
import android.view.View;

class OpenSettingsListener implements View.OnClickListener {
    final Addfriend addfriend;
    OpenSettingsListener(Addfriend addfriend) { this.addfriend = addfriend; }
    public void onClick(View view) {
        Intent intent = new Intent(addfriend, SettingNew.class);
        addfriend.startActivity(intent);
        addfriend.overridePendingTransition(R.anim.slide_in_right, R.anim.hold_top);
    }
}
