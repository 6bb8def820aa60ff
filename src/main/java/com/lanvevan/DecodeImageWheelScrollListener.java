package com.lanvevan;

/**
 * Implements com.wheel.ScrollListener with empty bodies, so both calls are ignored.
 */
class DecodeImageWheelScrollListener implements com.wheel.ScrollListener { final DecodeImageActivity activity; DecodeImageWheelScrollListener(DecodeImageActivity activity) { this.activity = activity; } @Override public void onScrollingStarted(com.wheel.WheelPicker view) { } @Override public void onScrollingFinished(com.wheel.WheelPicker view) { } }
