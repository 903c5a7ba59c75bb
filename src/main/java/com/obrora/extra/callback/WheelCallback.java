/*
 * Reports a confirmed wheel item, its position and the WheelPickerDialog it came from.
 */
package com.obrora.extra.callback;

import com.obrora.extra.dialog.WheelPickerDialog;

public interface WheelCallback<T> {
    void onWheelConfirmed(WheelPickerDialog dialog, T item, int position);
}
