/*
 * Callback that holds its target only weakly. It forwards success and error after the parent
 * handles them, and drops the result if the target has been garbage collected.
 */
package se.sj.android.api;

import java.lang.ref.WeakReference;

import se.sj.android.flows.ICallback;

public class WeakParsedCallback<T> extends ParsedCallback<T> {

    /**
     * A weak reference, so a pending request does not keep the callback's owner alive.
     */
    private final WeakReference<ICallback<T>> mCallback;

    public WeakParsedCallback(ICallback<T> callback) {
        mCallback = new WeakReference<>(callback);
    }

    @Override
    public void onSuccess(T data) {
        super.onSuccess(data);
        // Null once the target is collected or clear has run; the result is then silently dropped.
        ICallback<T> callback = mCallback.get();
        if (callback != null) {
            callback.onSuccess(data);
        }
    }

    @Override
    public void onError(Throwable error) {
        super.onError(error);
        ICallback<T> callback = mCallback.get();
        if (callback != null) {
            callback.onError(error);
        }
    }

    @Override
    public void clear() {
        super.clear();
        mCallback.clear();
    }
}
