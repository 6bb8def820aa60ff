/*
 * Closes the Privacy screen on click, then sets its slide exit transition, which must come after
 * finish.
 */
package com.lanvevan;

import android.view.View;

class PrivacyCloseListener implements View.OnClickListener {
    final Privacy privacy;
    PrivacyCloseListener(Privacy privacy) { this.privacy = privacy; }
    public void onClick(final View view) {
        privacy.finish();
        privacy.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }
}
