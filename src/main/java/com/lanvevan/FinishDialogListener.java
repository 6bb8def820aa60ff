package com.lanvevan;

import android.content.DialogInterface;

/**
 * Handles the OK button in alert dialogs.
 * When clicked, it simply closes the ImageDisplay activity.
 */
class FinishDialogListener implements DialogInterface.OnClickListener {
    final ImageDisplay activity;

    FinishDialogListener(ImageDisplay display) {
        this.activity = display;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Closes ImageDisplay without the slide transition used by the other close paths.
        activity.finish();
    }
}
