package se.sj.android.flows;

/**
 * Callback to be used with all {@link Link} and {@link BaseFlow} calls.
 * One call must result in one call to {@link #onSuccess} or {@link #onError(Throwable)}.
 * <p/>
 * Synchronization is not required by the callbacks.
 * **/
public interface ICallback<T> {
    /**
     * Called when the call has completed successfully.
     */
    void onSuccess(T result);

    /**
     * Called when the link has completed unsuccessfully.
     */
    void onError(Throwable e);
}
