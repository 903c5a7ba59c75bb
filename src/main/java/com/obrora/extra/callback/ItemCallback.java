/*
 * Reports a clicked item by its index.
 */
package com.obrora.extra.callback;

public interface ItemCallback {
    void onItemClick(int index);
}
