/*
 * Receives a picked date; DatePickerDialog passes month and day counted from 1.
 */
package com.obrora.extra.callback;

public interface DateCallback {
    void onDateSelected(int year, int month, int day);
}
