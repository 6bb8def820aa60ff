/*
 * Handles a Phonebook dialog click; onClick has an empty body, so it runs nothing.
 */
package com.lanvevan;

import android.content.DialogInterface;

class PhonebookAlertOkListener implements DialogInterface.OnClickListener {
    final Phonebook phonebook;
    PhonebookAlertOkListener(Phonebook phonebook) { this.phonebook = phonebook; }
    public void onClick(final DialogInterface dialog, final int which) {
    }
}
