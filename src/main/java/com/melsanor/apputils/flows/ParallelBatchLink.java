/*
 * Starts every child link at once and routes each child's result to AbsBatchLink, which counts
 * successes and fails the batch on the first error.
 */
package com.melsanor.apputils.flows;

import com.melsanor.apputils.common.concurrent.ThreadUtils;

/**
 * A {@link AbsBatchLink} that executes all its child links in parallel.
 */
public abstract class ParallelBatchLink<Input, Output> extends AbsBatchLink<Input, Output> {

    @Override
    protected void executeLinks(Input input) {
        for (Link<Input, ?> link : links) {
            link.async(input, new ICallback() {
                @Override
                public void onSuccess(Object body) {
                    // Children may report from worker threads; posting to the main thread keeps
                    // the done counter and completion check on one thread. The child's body is
                    // discarded, since only getOutput sets the batch result.
                    ThreadUtils.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            onLinkSuccess();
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
