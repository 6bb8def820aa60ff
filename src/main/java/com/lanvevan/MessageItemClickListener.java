/*
 * Handles taps on chat rows, each a map of string fields read by key. A text row from someone else
 * that has not started counting down is switched to its progress view, marked with
 * is_progress_start "1" and loaded. A row with a filename or a screenshot flag, sent by someone
 * else, opens ImageDisplay and is removed from the list. The row view must have a TextView as its
 * first child and a RelativeLayout as its second.
 */
package com.lanvevan;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.HashMap;

class MessageItemClickListener implements AdapterView.OnItemClickListener {
    final ReadMessage readMessage;
    MessageItemClickListener(ReadMessage readMessage) { this.readMessage = readMessage; }

    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // Set on every tap, before either branch is chosen.
        AppState.isSelected = true;
        // Every row must carry these keys, since equals is called on the value each one returns.
        if (!readMessage.messageList.get(position).get("is_taken_screenshot").equals("1") &&
                readMessage.messageList.get(position).get("filename").equals("")) {
            // Own messages and rows already counting down fall through and do nothing.
            if (readMessage.messageList.get(position).get("is_progress_start").equals("0") &&
                    !readMessage.messageList.get(position).get("sender").equals(AppState.userName)) {
                RelativeLayout layout = (RelativeLayout) view;
                ((TextView) layout.getChildAt(0)).setVisibility(View.GONE);
                RelativeLayout parentLayout = (RelativeLayout) layout.getChildAt(1);
                parentLayout.setVisibility(View.VISIBLE);
                HashMap<String, String> map = readMessage.messageList.get(position);
                // Marking the row with "1" makes ProgressTimer count it down on its ticks.
                map.put("is_progress_start", "1");
                readMessage.messageList.set(position, map);
                // Records the tapped index in the shared minIndex before the message loads.
                AppState.minIndex = position;
                readMessage.setListViewHeightToContent(readMessage.recentChatList);
                readMessage.loadMessage(position);
            }
        } else if (!AppState.userName.equals(readMessage.messageList.get(position).get("sender"))) {
            Intent intent = new Intent(readMessage, ImageDisplay.class);
            intent.putExtra("duration", readMessage.messageList.get(position).get("duration"));
            intent.putExtra("imgUri", readMessage.messageList.get(position).get("filename"));
            intent.putExtra("msgId", readMessage.messageList.get(position).get("id"));
            // The extras are copied before removal, so the intent still carries the row's data.
            readMessage.messageList.remove(position);
            // durationList stays in step with messageList, as ProgressTimer reads both by index.
            readMessage.durationList.remove(position);
            readMessage.messageAdapter.notifyDataSetChanged();
            readMessage.startActivity(intent);
            readMessage.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        }
    }
}
