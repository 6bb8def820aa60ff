/*
 * Stores the wheel position plus one in selectedClockIndex, keeping 0 for no time picked, which
 * SendMessageListener rejects, and ends time picking.
 */
package com.lanvevan;

class TimeSelectedListener implements com.wheel.ChangeListener {
    final ReadMessage readMessage;
    TimeSelectedListener(ReadMessage readMessage) { this.readMessage = readMessage; }

    @Override
    public void onChanged(com.wheel.WheelPicker wheel, int oldIndex, int newIndex) {
        // wheel indices are zero-based
        this.readMessage.selectedClockIndex = newIndex + 1;
        this.readMessage.isPickingTime = false;
    }
}
