package com.lanvevan;

/**
 * Implements com.b.f with an empty body, so every call is ignored.
 */
class NoOpTransferListener2 implements com.b.f { final DecodeImageActivity activity; NoOpTransferListener2(DecodeImageActivity activity) { this.activity = activity; } @Override public void a(com.b.m view, int i) { } }
