/*
 * Reports all selected choices as a list of their indices.
 */
package com.obrora.extra.callback;

import java.util.List;

public interface MultiChoiceCallback {
    void onChoicesSelected(List<Integer> indices);
}
