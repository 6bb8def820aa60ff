/*
 * Handles the No button of the delete dialog by doing nothing, so the dialog closes and the
 * message stays.
 */
package com.lanvevan;

import android.content.DialogInterface;

class CancelDeleteListener implements DialogInterface.OnClickListener {
    final MessageLongClickListener parent;
    CancelDeleteListener(MessageLongClickListener parent) { this.parent = parent; }
    public void onClick(DialogInterface dialog, int which) { }
}
