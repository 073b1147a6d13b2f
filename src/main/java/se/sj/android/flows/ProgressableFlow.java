package se.sj.android.flows;

import android.content.Context;

import com.melsanor.apputils.common.concurrent.ThreadUtils;

/**
 * Extends {@link BaseFlow} and adds the possibility to publish progress between flows and let
 * the application UI update.
 */
public abstract class ProgressableFlow<Input, Progress, Output> extends
        BaseFlow<Input, Output, IProgressableCallback<Progress, Output>> {

    public ProgressableFlow(Context context) {
        super(context);
    }

    protected void publishProgress(Progress progress) {
        // Delivered on the main thread. Skipped once the flow is canceled, because callbacks is
        // null by then.
        ThreadUtils.runOnMainThread(() -> {
            if (isCanceled()) {
                return;
            }

            for (IProgressableCallback<Progress, Output> callback : callbacks) {
                callback.onProgress(progress);
            }
        });
    }
}
