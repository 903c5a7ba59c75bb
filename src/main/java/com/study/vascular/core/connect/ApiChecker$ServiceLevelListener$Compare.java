/*
 * Final comparison on the main thread: a client level above the service level gives 1004,
 * otherwise 0; e.g. client 5 and service 4 give 1004, while 4 and 4 give 0.
 */
package com.study.vascular.core.connect;

class ApiChecker$ServiceLevelListener$Compare implements Runnable {
    final ApiChecker$ServiceLevelListener listener;
    final int serviceLevel;

    ApiChecker$ServiceLevelListener$Compare( ApiChecker$ServiceLevelListener listener, int serviceLevel) {
        this.listener = listener;
        this.serviceLevel = serviceLevel;
    }

    @Override
    public void run() {
        if (this.listener.clientLevel > this.serviceLevel) {
            this.listener.clientListener.callback.onResult(1004);
        } else {
            this.listener.clientListener.callback.onResult(0);
        }
    }
}
