/*
 * On each timer tick, counts down every message whose is_progress_start is "1", using the
 * durationList entry at the same index as that row's remaining ticks. A row that reaches zero goes
 * to readMessage.deleteMessage; any other row loses one tick and its progress bar shows the new
 * count.
 */
package com.lanvevan;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;


class ProgressTimer extends CountDownTimer {

    final ReadMessage readMessage;

    ProgressTimer(ReadMessage readMessage, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.readMessage = readMessage;
    }

    /**
     * Nothing happens when the timer ends; rows still counting simply stop.
     */
    public void onFinish() {
    }

    public void onTick(long millisUntilFinished) {
        for(int i = 0; i < readMessage.messageList.size(); i++){
            if(readMessage.messageList.get(i).get("is_progress_start").equals("1")){
                if(readMessage.durationList.get(i) == 0){
                    // The i-- makes the next pass revisit index i, which is correct only if
                    // deleteMessage removes row i from messageList.
                    readMessage.deleteMessage(i--);
                }else{
                    int duration = readMessage.durationList.get(i)-1;
                    MessageAdapter msgAdapter = (MessageAdapter)readMessage.recentChatList.getAdapter();
                    // Builds a fresh view of the row and expects its second child to be a
                    // RelativeLayout whose second child is the ProgressBar.
                    View v = msgAdapter.getView(i, null, null);
                    RelativeLayout parent = (RelativeLayout)((RelativeLayout)v).getChildAt(1);
                    ProgressBar progressBar = (ProgressBar)parent.getChildAt(1);
                    progressBar.setVisibility(View.VISIBLE);
                    // Example: a remaining count of 5 becomes 4, the bar is set to 4 and
                    // durationList stores 4.
                    progressBar.setProgress(duration);
                    readMessage.durationList.set(i, duration);
                    readMessage.messageAdapter.notifyDataSetChanged();
                }
            }
        }
    }
}
