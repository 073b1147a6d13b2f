/*
 * Callback wrapper that passes onProgress to the wrapped progress callback until clear detaches
 * it.
 */
package se.sj.android.api;

import se.sj.android.flows.IProgressableCallback;

/**
 * A ParsedCallback that also forwards onProgress events to the wrapped callback.
 */
public class ProgressableParsedCallback<P, T> extends ParsedCallback<T> implements IProgressableCallback<P, T>, com.melsanor.apputils.flows.IProgressableCallback<P, T> {

    /**
     * Kept as the progress-capable type so onProgress can be forwarded; clear sets it to null.
     */
    private IProgressableCallback<P, T> mCallback;

    public ProgressableParsedCallback() {
        this(null);
    }

    public ProgressableParsedCallback(IProgressableCallback<P, T> callback) {
        super(callback);
        mCallback = callback;
    }

    @Override
    public void onProgress(P progress) {
        // A local copy means that a clear running between the null check and the call cannot cause
        // a null dereference.
        IProgressableCallback<P, T> callback = mCallback;
        if (callback != null) {
            callback.onProgress(progress);
        }
    }

    @Override
    public void clear() {
        super.clear();
        mCallback = null;
    }
}
