package com.lanvevan;

/**
 * Implements com.wheel.ItemClickListener with an empty body, so every call is ignored.
 */
class DecodeImageWheelClickListener implements com.wheel.ItemClickListener { final DecodeImageActivity activity; DecodeImageWheelClickListener(DecodeImageActivity activity) { this.activity = activity; } @Override public void onItemClicked(com.wheel.WheelPicker view, int i) { } }
