/*
 * Starts every added link at once on the same input. Each link's callback is posted to the main
 * thread and fed into the base batch counting, so the first error fails the whole batch.
 */
package se.sj.android.flows;

import com.melsanor.apputils.common.concurrent.ThreadUtils;

public abstract class ParallelBatchLink<Input, Output> extends AbsBatchLink<Input, Output> {

    @Override
    protected void executeLinks(final Input input) {
        for (Link link : links) {
            link.async(input, new ICallback() {

                @Override
                public void onSuccess(Object result) {
                    // The link's own result is dropped; the batch output comes only from
                    // getOutput.
                    ThreadUtils.runOnMainThread(ParallelBatchLink.this::onLinkSuccess);
                }

                @Override
                public void onError(Throwable e) {
                    ThreadUtils.runOnMainThread(() -> onLinkFailed(e));
                }
            });
        }
    }
}
