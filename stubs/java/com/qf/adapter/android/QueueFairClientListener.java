// Stand-in for the Queue-Fair Android adapter's client listener (the adapter is not served by any
// registry): the callbacks through which QueueFairClient reports the outcome of go().
package com.qf.adapter.android;

public interface QueueFairClientListener {
    void onNoInternet();

    void onNoSettings();

    void onPass(String passType);

    void onError(String message);

    void onShow();

    void onAbandon(String cause);

    void onJoin(int request);
}
