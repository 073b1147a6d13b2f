/*
 * BaseFlow whose callbacks also receive progress, which subclasses may publish from any thread.
 */
package com.melsanor.apputils.flows;

import android.content.Context;

import com.melsanor.apputils.common.concurrent.ThreadUtils;

public abstract class ProgressableFlow<Input, Progress, Output> extends BaseFlow<Input, Output, IProgressableCallback<Progress, Output>> {

    public ProgressableFlow(Context context) {
        super(context);
    }

    protected void publishProgress(final Progress progress) {
        // Delivery is posted to the main thread and skipped once the flow is canceled, when the
        // callback list has become null.
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (!isCanceled()) {
                    for (IProgressableCallback<Progress, Output> callback : callbacks) {
                        callback.onProgress(progress);
                    }
                }
            }
        });
    }
}
