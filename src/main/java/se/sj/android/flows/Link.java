package se.sj.android.flows;

import com.melsanor.apputils.common.concurrent.Cancelable;

/**
 * Defines an asynchronous link to use in a clever chain of links that execute with respect to each
 * other.
 */
public abstract class Link<Input, Output> implements Cancelable {

    private boolean mCanceled = false;

    /**
     * Starts the execution of the link. After it has finished, the provided callback object will be
     * called.
     * @param input    The input to the link.
     * @param callback The object to notify when link execution has been completed.
     */
    public abstract void async(final Input input, final ICallback<Output> callback);

    @Override
    public void cancel() {
        // Only sets a flag. Subclasses must stop their own work and should call super.
        mCanceled = true;
    }

    @Override
    public boolean isCanceled() {
        return mCanceled;
    }
}
