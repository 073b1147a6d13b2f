/*
 * Forwards each success or error to its registered listeners after the base Callback has handled
 * it.
 */
package se.sj.android.api;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import se.sj.android.flows.Callback;
import se.sj.android.flows.ICallback;

/**
 * Callback that keeps track of registered {@link ICallback}'s and notifies them of both success cases and errors.
 *
 */
public class ParsedCallback<T> extends Callback<T> implements com.melsanor.apputils.flows.ICallback<T> {

    /**
     * Sized for one entry, since the constructor adds at most one listener.
     */
    private final List<ICallback<T>> mCallbacks;


    public ParsedCallback(@Nullable ICallback<T> callback) {
        mCallbacks = new ArrayList<>(1);
        // A null listener leaves the list empty, so results only reach the base class.
        if (callback != null) mCallbacks.add(callback);
    }

    public ParsedCallback() {
        this(null);
    }

    @Override public void onSuccess(T data) {
        // The base class handles the result before any listener is notified.
        super.onSuccess(data);
        for (ICallback<T> callback : mCallbacks) callback.onSuccess(data);
    }

    @Override public void onError(Throwable error) {
        super.onError(error);
        for (ICallback<T> callback : mCallbacks) callback.onError(error);
    }

    /**
     * After clear(), later results reach only the base class; ApiUtils.cancel(ParsedCallback) uses
     * it this way.
     */
    public void clear() {
        mCallbacks.clear();
    }

}
