package com.lanvevan;

class EmptySelectionListener implements com.b.f {
    final ReadMessage readMessage;
    EmptySelectionListener(ReadMessage readMessage) { this.readMessage = readMessage; }

    /**
     * Does nothing with the wheel or the index it receives.
     */
    @Override
    public void a(com.b.m wheel, int newIndex) { }
}
