/*
 * Dialog button handler for ChatScreen with an empty body, so a click adds nothing beyond the
 * dialog's own handling.
 */
package com.lanvevan;

import android.content.DialogInterface;

class NoOpDialogClickListener implements DialogInterface.OnClickListener {
    final ChatScreen screen;
    NoOpDialogClickListener(ChatScreen screen) { this.screen = screen; }
    @Override public void onClick(DialogInterface dialog, int which) { }
}
