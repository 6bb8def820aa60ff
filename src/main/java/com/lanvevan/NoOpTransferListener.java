package com.lanvevan;

/**
 * Implements com.b.f with an empty body, so every call is ignored.
 */
class NoOpTransferListener implements com.b.f {
    final ChatScreen screen;
    NoOpTransferListener(ChatScreen screen) { this.screen = screen; }
    @Override public void a(com.b.m view, int i) { }
}
