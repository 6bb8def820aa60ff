package com.lanvevan;

/**
 * Implements com.wheel.ScrollListener with empty bodies, so both calls are ignored.
 */
class NoOpImageLoadListener implements com.wheel.ScrollListener { final DecodeImageActivity activity; NoOpImageLoadListener(DecodeImageActivity activity) { this.activity = activity; } @Override public void onScrollingStarted(com.wheel.WheelPicker view) { } @Override public void onScrollingFinished(com.wheel.WheelPicker view) { } }
