package se.sj.android.flows;

public abstract class SyncLink<Input, Output> extends Link<Input, Output> {

    @Override
    public void async(final Input input, final ICallback<Output> callback) {
        Output result;
        try {
            // Exceptions from sync are reported through onError, and success is only reported when
            // sync completed normally.
            result = sync(input);
        } catch (Exception e) {
            callback.onError(e);
            return;
        }
        callback.onSuccess(result);
    }

    /**
     * Always runs on the main thread. The resulting object is passed to the next link.
     */
    public abstract Output sync(Input input) throws Exception;
}
