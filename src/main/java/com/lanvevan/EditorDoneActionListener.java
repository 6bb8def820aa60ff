/*
 * Handles the Done key on the image title field. It clears isTapped, hides the field when its text
 * is empty, and hides the cursor.
 */
package com.lanvevan;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class EditorDoneActionListener implements TextView.OnEditorActionListener {
    final DecodeImageActivity activity;
    EditorDoneActionListener(DecodeImageActivity activity) { this.activity = activity; }
    @Override public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            activity.isTapped = false;
            String str = activity.titleInput.getText().toString();
            if (str == null || str.equals("")) { activity.titleInput.setVisibility(View.INVISIBLE); }
            activity.titleInput.setCursorVisible(false);
        }
        // Returning false leaves the action unconsumed, so the editor's default Done handling
        // still runs.
        return false;
    }
}
