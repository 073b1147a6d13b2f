/*
 * Base step of a Chain: async does work for one input and reports to a callback; cancel only sets
 * a flag that subclasses check.
 */
package com.melsanor.apputils.flows;

import com.melsanor.apputils.common.concurrent.Cancelable;

public abstract class Link<Input, Output> implements Cancelable {
    private boolean mCanceled = false;

    public abstract void async(Input input, ICallback<Output> callback);

    @Override
    public void cancel() {
        mCanceled = true;
    }

    @Override
    public boolean isCanceled() {
        return mCanceled;
    }
}
