package com.lanvevan;

class TimeSelectedListener implements com.b.e {
    final ReadMessage readMessage;
    TimeSelectedListener(ReadMessage readMessage) { this.readMessage = readMessage; }

    @Override
    public void a(com.b.m wheel, int oldIndex, int newIndex) {
        // wheel indices are zero-based
        this.readMessage.selectedClockIndex = newIndex + 1;
        // Picking a time clears the flag that the overlay sets.
        this.readMessage.isColorPicked = false;
    }
}
