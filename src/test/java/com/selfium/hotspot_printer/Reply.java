package com.selfium.hotspot_printer;

import results.CallResult;

/** Plays the Dart side's end of one call: keeps the reply that came back. */
final class Reply implements CallResult {
    String text;
    Object value;

    @Override
    public void success(Object result) {
        value = result;
        text = String.valueOf(result);
    }

    @Override
    public void error(String code, String message, Object details) {
        text = "error " + code + ": " + message;
    }

    @Override
    public void notImplemented() {
        text = "notImplemented";
    }
}
