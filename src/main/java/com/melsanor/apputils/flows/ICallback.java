package com.melsanor.apputils.flows;

/**
 * Receives one success body or one error from a link, chain or flow.
 */
public interface ICallback<T> {
    void onSuccess(T body);

    void onError(Throwable t);
}
