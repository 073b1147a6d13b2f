/*
 * Runs the added links one after another on the same input, starting each only after the previous
 * one succeeded. Each link's result is dropped, and any error stops the sequence through the base
 * failure handling.
 */
package se.sj.android.flows;

import com.melsanor.apputils.common.concurrent.ThreadUtils;

public abstract class SerialBatchLink<Input, Output> extends AbsBatchLink<Input, Output> {

    @Override
    protected void executeLinks(Input input) {
        executeCall(input, 0);
    }

    void executeCall(final Input input, final int index) {
        // Stops once the batch is canceled, which onLinkFailed does, or past the last link. With
        // three links, index 3 ends the walk, since completion was already reported by
        // onLinkSuccess.
        if (isCanceled() || index >= links.size()) {
            return;
        }

        Link link = links.get(index);
        link.async(input, new ICallback() {

            @Override
            public void onSuccess(Object result) {
                ThreadUtils.runOnMainThread(() -> {
                    // Counting first lets the batch complete after the last link, before the index
                    // check ends the walk.
                    onLinkSuccess();
                    executeCall(input, index + 1);
                });
            }

            @Override
            public void onError(Throwable e) {
                ThreadUtils.runOnMainThread(() -> onLinkFailed(e));
            }
        });
    }
}
