package com.lanvevan;

/**
 * Implements com.wheel.ItemClickListener with an empty body, so every call is ignored.
 */
class ChatScreenWheelClickListener implements com.wheel.ItemClickListener {
    final ChatScreen screen;
    ChatScreenWheelClickListener(ChatScreen screen) { this.screen = screen; }
    @Override public void onItemClicked(com.wheel.WheelPicker view, int i) { }
}
