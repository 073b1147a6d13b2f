/*
 * Adapts a blocking sync method to the callback interface, running it on the caller's thread.
 */
package com.melsanor.apputils.flows;

public abstract class SyncLink<Input, Output> extends Link<Input, Output> {

    @Override
    public void async(Input input, ICallback<Output> callback) {
        Output result;

        try {
            result = sync(input);
        } catch (Exception e) {
            callback.onError(e);
            return;
        }

        // Kept outside the try so an exception thrown by onSuccess is not reported again through
        // onError.
        callback.onSuccess(result);
    }

    public abstract Output sync(Input input) throws Exception;
}
