/*
 * Asks for confirmation before leaving the view-once image. "Yes" goes to ConfirmCancelListener,
 * which stops the timer and closes the activity; "No" goes to DismissDialogListener, which does
 * nothing, so the dialog simply closes.
 */
package com.lanvevan;

import android.app.AlertDialog;
import android.view.View;

/**
 * Shows a confirmation dialog when the user tries to close the "view once" image.
 */
class ViewOnceWarningListener implements View.OnClickListener {
    final ImageDisplay activity;

    ViewOnceWarningListener(ImageDisplay display) {
        this.activity = display;
    }

    @Override
    public void onClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage("You are not allow to see this image again. are you sure?")
                .setTitle("WhatChat")
                .setPositiveButton("Yes", new ConfirmCancelListener(this))
                .setNegativeButton("No", new DismissDialogListener(this))
                .show();
    }
}
