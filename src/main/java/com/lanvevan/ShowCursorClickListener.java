/*
 * On click, makes the title field's cursor visible again after EditorDoneActionListener hid it on
 * Done.
 */
package com.lanvevan;

import android.view.View;

class ShowCursorClickListener implements View.OnClickListener { final DecodeImageActivity activity; ShowCursorClickListener(DecodeImageActivity activity) { this.activity = activity; } @Override public void onClick(View v) { activity.titleInput.setCursorVisible(true); } }
