/*
 * Copies the message, colour, font size and time limit from the chat screen into AppState. It then
 * checks that there is text and a time limit, and starts a new SendMessageTask.
 */
package com.lanvevan;

import android.view.View;

class SendMessageClickListener implements View.OnClickListener {
	final ChatScreen screen;

	SendMessageClickListener(ChatScreen screen) {
		this.screen = screen;
	}

	@Override
	public void onClick(final View view) {

		AppState.chatMessage = screen.replaceSmileyCodes();
		AppState.bgColor = screen.defaultColorHex;
		// The size is cut to a whole number: 16.7 becomes "16".
		AppState.fontSize = "" + (int) screen.textSize;
		AppState.isTextMessage = true;
		screen.timeLimitText = String.format("%s", screen.selectedClockIndex);
		AppState.durationIndex = screen.selectedClockIndex;
		AppState.duration = screen.timeLimitText;
		// The AppState values are written before these checks, so even a rejected send overwrites
		// them.
		if ((AppState.chatMessage != null)
				&& (!AppState.chatMessage.equals(""))) {

			// selectedClockIndex is the wheel value plus one, so below 1 means no time limit was
			// picked.
			if (AppState.durationIndex < 1) {
				screen.showInfoDialog("Oops!",
						"Please add a time limit!");
			} else {

				// Reset so the next message needs a fresh time pick.
				screen.selectedClockIndex = 0;
				// A send still running is cancelled, so only the newest task is left in flight.
				if (screen.sendTask != null) {
					screen.sendTask.cancel(true);
				}
				screen.sendTask = new SendMessageTask(screen);
				screen.sendTask.execute(new String[0]);

			}
		} else {
			screen.showInfoDialog("Oops!",
					"Please write  your message!");

		}
	}
}
