/*
 * Runs the batch's links one after another with the same input, starting each only after the
 * previous one succeeds. Success and failure are handled on the main thread, and the first failure
 * goes to onLinkFailed and stops the chain.
 */
package com.melsanor.apputils.flows;

import com.melsanor.apputils.common.concurrent.ThreadUtils;

public abstract class SerialBatchLink<Input, Output> extends AbsBatchLink<Input, Output> {

    @Override
    protected void executeLinks(final Input input) {
        executeCall(input, 0);
    }

    void executeCall(final Input input, final int index) {
        // Recursion ends when the link is canceled or every link has run; the links' outputs are
        // discarded.
        if (!isCanceled() && index < links.size()) {
            links.get(index).async(input, new ICallback() {
                @Override
                public void onSuccess(Object body) {
                    ThreadUtils.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            onLinkSuccess();
                            executeCall(input, index + 1);
                        }
                    });
                }

                @Override
                public void onError(final Throwable t) {
                    ThreadUtils.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            onLinkFailed(t);
                        }
                    });
                }
            });
        }
    }
}
