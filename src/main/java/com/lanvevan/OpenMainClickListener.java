/*
 * Opens MainActivity from the Hint screen and finishes Hint, so pressing back does not return to
 * it.
 */
package com.lanvevan;

import android.content.Intent;
import android.view.View;

class OpenMainClickListener implements View.OnClickListener {
    final Hint hint;

    OpenMainClickListener(Hint hint) {
        this.hint = hint;
    }

    @Override
    public void onClick(View view) {
        Intent mainIntent = new Intent(this.hint.getApplicationContext(), MainActivity.class);
        this.hint.startActivity(mainIntent);
        this.hint.finish();
        // Runs after finish so the slide-in-right and hold animations replace the default
        // transition.
        this.hint.overridePendingTransition(R.anim.slide_in_right, R.anim.hold_top);
    }
}
