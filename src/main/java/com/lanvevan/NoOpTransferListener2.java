package com.lanvevan;

/**
 * Implements com.wheel.ItemClickListener with an empty body, so every call is ignored.
 */
class NoOpTransferListener2 implements com.wheel.ItemClickListener { final DecodeImageActivity activity; NoOpTransferListener2(DecodeImageActivity activity) { this.activity = activity; } @Override public void onItemClicked(com.wheel.WheelPicker view, int i) { } }
