package com.lanvevan;

/**
 * Implements com.b.g with empty bodies, so both calls are ignored.
 */
class NoOpImageLoadListener implements com.b.g { final DecodeImageActivity activity; NoOpImageLoadListener(DecodeImageActivity activity) { this.activity = activity; } @Override public void a(com.b.m view) { } @Override public void b(com.b.m view) { } }
