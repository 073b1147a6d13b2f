// Stand-in for the Queue-Fair Android adapter's client (the adapter is not served by any
// registry). It is a waiting room that lets the user straight through: go() reports a pass at
// once and remembers the queue as passed until it is reset. No queue page is shown and no server
// is contacted.
package com.qf.adapter.android;

import android.app.Activity;

import java.util.HashSet;
import java.util.Set;

public class QueueFairClient {
    private static final Set<String> passedQueues = new HashSet<>();

    private final String queueKey;
    private final QueueFairClientListener listener;

    public QueueFairClient(Activity parent, String queueServerDomain, String accountSystemName,
            String queueSystemName, String variant, QueueFairClientListener listener) {
        this.queueKey = accountSystemName + "/" + queueSystemName;
        this.listener = listener;
    }

    /**
     * Passes the user through the queue: "Pass" the first time, "Repass" while an earlier pass of
     * the same queue is remembered.
     */
    public void go() {
        boolean firstPass;
        synchronized (passedQueues) {
            firstPass = passedQueues.add(queueKey);
        }
        listener.onPass(firstPass ? "Pass" : "Repass");
    }

    /** Forgets every remembered pass, so the next go() is a first pass again. */
    public static void resetQueueFair(Activity parent) {
        synchronized (passedQueues) {
            passedQueues.clear();
        }
    }

    /** Resets the adapter's state; the stand-in's only state is the remembered passes. */
    public static void resetAdapter(Activity parent) {
        resetQueueFair(parent);
    }
}
