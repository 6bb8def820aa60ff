/*
 * Asks for confirmation on a long press of a chat row; Yes hands the row position to
 * DeleteConfirmListener and No does nothing.
 */
package com.lanvevan;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

class MessageLongClickListener implements AdapterView.OnItemLongClickListener {
    final ReadMessage readMessage;
    MessageLongClickListener(ReadMessage readMessage) { this.readMessage = readMessage; }

    public boolean onItemLongClick(AdapterView parent, View view, int position, long id) {
        new AlertDialog.Builder(readMessage).setMessage("Do you want to delete this message?").setPositiveButton("Yes", new DeleteConfirmListener(this, position)).setNegativeButton("No", new CancelDeleteListener(this)).show();
        // Returning true consumes the long press, so no normal item click follows it.
        return true;
    }
}
