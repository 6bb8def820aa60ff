package com.lanvevan;

import android.content.DialogInterface;

class ExitConfirmDialogListener implements DialogInterface.OnClickListener {
    final ChatScreen screen;
    ExitConfirmDialogListener(ChatScreen screen) { this.screen = screen; }
    @Override public void onClick(DialogInterface dialog, int which) {
        // isSent is a one-shot guard, so a repeat tap before the screen closes does nothing.
        if (screen.isSent) {
            screen.isSent = false;
            AppState.activeFlag = true;
            screen.finish();
            screen.overridePendingTransition(R.anim.slide_out, R.anim.slide_in);
        }
    }
}
