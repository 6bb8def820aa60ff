/*
 * Highlights the requests tab and switches the list under the tabs. The clicked tab gets a green
 * background, its selected icon and white text, and the friends tab goes back to a white
 * background with its plain icon and gray text. receiveListView is then hidden and
 * reqFriendListView shown.
 */
package com.lanvevan;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class RequestsTabClickListener implements View.OnClickListener {
    final Addfriend screen;
    RequestsTabClickListener(Addfriend screen) { this.screen = screen; }
    @Override public void onClick(View v) {
        screen.requestsTabLayout.setBackgroundColor(screen.getResources().getColor(R.color.green_tab));
        // Child 0 of each tab layout must be an ImageView and child 1 a TextView, or these casts
        // throw ClassCastException.
        ImageView imageView = (ImageView) screen.requestsTabLayout.getChildAt(0);
        TextView textView = (TextView) screen.requestsTabLayout.getChildAt(1);
        imageView.setImageResource(R.drawable.request_sel_tab);
        textView.setTextColor(screen.getResources().getColor(R.color.textWhite));
        screen.friendsTabLayout.setBackgroundColor(screen.getResources().getColor(R.color.textWhite));
        imageView = (ImageView) screen.friendsTabLayout.getChildAt(0);
        textView = (TextView) screen.friendsTabLayout.getChildAt(1);
        imageView.setImageResource(R.drawable.friends_tab);
        textView.setTextColor(screen.getResources().getColor(R.color.hint_text_gray));
        screen.receiveListView.setVisibility(View.GONE);
        screen.reqFriendListView.setVisibility(View.VISIBLE);
    }
}
