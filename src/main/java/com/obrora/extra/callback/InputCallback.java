/*
 * Receives a piece of entered text as a single string.
 */
package com.obrora.extra.callback;

public interface InputCallback {
    void onInput(String text);
}
