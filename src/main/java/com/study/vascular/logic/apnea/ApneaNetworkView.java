/*
 * Contract for a network-error panel: show, hide, and attach a retry listener.
 */
package com.study.vascular.logic.apnea;

public interface ApneaNetworkView {

    void show();

    void hide();

    ApneaNetworkView setListener(ApneaNetworkListener listener);

}
