package com.lanvevan;

import android.content.DialogInterface;

/**
 * Handles the "No" button in the confirmation dialog.
 * Simply dismisses the dialog without any action.
 */
class DismissDialogListener implements DialogInterface.OnClickListener {
    final ViewOnceWarningListener parent;

    DismissDialogListener(ViewOnceWarningListener listener) {
        this.parent = listener;
    }

    /**
     * The dialog dismisses itself on click. Image and countdown carry on.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Do nothing - just dismiss the dialog
    }
}
