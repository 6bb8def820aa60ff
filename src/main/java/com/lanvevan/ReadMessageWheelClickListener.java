/*
 * Listens for wheel-picker item clicks on ReadMessage; the handler's empty body does nothing.
 */
package com.lanvevan;

class ReadMessageWheelClickListener implements com.wheel.ItemClickListener {
    final ReadMessage readMessage;
    ReadMessageWheelClickListener(ReadMessage readMessage) { this.readMessage = readMessage; }

    @Override
    public void onItemClicked(com.wheel.WheelPicker wheel, int newIndex) { }
}
