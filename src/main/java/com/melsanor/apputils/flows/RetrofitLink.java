/*
 * Link that runs one Retrofit Call asynchronously, taken from the constructor or built from the
 * input by createCall. A response that is not successful becomes an error through convertToError
 * and then takes the same path as a network failure. Canceled links report only to onCanceled, and
 * handleError can turn a failure into a null success.
 */
package com.melsanor.apputils.flows;

import retrofit2.Call;
import retrofit2.Response;

public class RetrofitLink<Input, Output> extends Link<Input, Output>
        implements ICallback<Output> {
    private Call<Output> mCall;
    /**
     * Set by the first async, so a second async throws.
     */
    private boolean mGone = false;

    public RetrofitLink() {
    }

    public RetrofitLink(Call<Output> call) {
        mCall = call;
    }

    @Override
    public final void async(Input input, final ICallback<Output> callback) {
        if (mGone) throw new IllegalStateException("async called twice!");
        mGone = true;
        if (mCall == null) {
            try {
                mCall = createCall(input);
            } catch (final Exception e) {
                // The UnsupportedOperationException thrown by the default createCall is rethrown,
                // so a subclass that neither passes a call nor overrides createCall fails at once;
                // other exceptions go to the callback.
                if (e instanceof UnsupportedOperationException) {
                    throw (UnsupportedOperationException) e;
                }
                callback.onError(e);
                return;
            }
        }
        // When createCall returns null, the request is skipped and the link succeeds with a null
        // body.
        if (mCall == null) {
            callback.onSuccess(null);
        } else {
            mCall.enqueue(new retrofit2.Callback<Output>() {
                @SuppressWarnings("unchecked")
                @Override
                public void onResponse(Call<Output> call, Response<Output> response) {
                    if (!response.isSuccessful()) {
                        // Routes HTTP errors through this callback's onFailure, so the cancel
                        // check and handleError apply to them too.
                        onFailure(call, convertToError(call, response));
                    } else {
                        Output body = response.body();
                        // Cancellation is checked only after a successful response; a canceled
                        // link hands the body to onCanceled and not to the chain.
                        if (isCanceled()) {
                            RetrofitLink.this.onCanceled(response.body(), null);
                        } else {
                            RetrofitLink.this.onSuccess(body);
                            callback.onSuccess(body);
                        }
                    }
                }

                @Override
                public void onFailure(Call<Output> call, Throwable t) {
                    if (isCanceled()) {
                        RetrofitLink.this.onCanceled(null, t);
                    } else if (handleError(t)) {
                        callback.onSuccess(null);
                    } else {
                        RetrofitLink.this.onError(t);
                        callback.onError(t);
                    }
                }
            });
        }
    }

    /**
     * By default wraps the response in HttpException; override to map error bodies.
     */
    protected Throwable convertToError(Call<Output> call, Response<Output> response) {
        return new HttpException(response);
    }

    @Override
    public void onSuccess(Output body) {

    }

    @Override
    public void onError(Throwable t) {

    }

    @Override
    public void cancel() {
        super.cancel();
        // When this returns false, the flag is still set but the request runs on, and its outcome
        // then reaches onCanceled.
        if (isCallCancelable()) {
            if (mCall != null) {
                mCall.cancel();
                mCall = null;
            }
            onCanceled(null, null);
        }
    }

    protected boolean handleError(Throwable t) {
        return false;
    }

    protected boolean isCallCancelable() {
        return true;
    }

    protected void onCanceled(Output body, Throwable throwable) {

    }

    protected Call<Output> createCall(Input input) throws Exception {
        throw new UnsupportedOperationException("Method stub");
    }
}
