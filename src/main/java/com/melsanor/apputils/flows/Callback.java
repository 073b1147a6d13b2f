/*
 * Sends both success and error to a single onComplete hook for subclasses.
 */
package com.melsanor.apputils.flows;

public class Callback<T> implements ICallback<T> {
    @Override
    public void onSuccess(T body) {
        onComplete();
    }

    @Override
    public void onError(Throwable t) {
        onComplete();
    }

    protected void onComplete() {

    }
}
