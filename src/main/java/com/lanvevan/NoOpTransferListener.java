package com.lanvevan;

/**
 * Implements com.wheel.ItemClickListener with an empty body, so every call is ignored.
 */
class NoOpTransferListener implements com.wheel.ItemClickListener {
    final ChatScreen screen;
    NoOpTransferListener(ChatScreen screen) { this.screen = screen; }
    @Override public void onItemClicked(com.wheel.WheelPicker view, int i) { }
}
