/*
 * Runs an asynchronous operation up to a per-input number of attempts. Each attempt goes through
 * performAttempt with a fresh Callback, and its Cancelable is kept so cancel can stop it. Outcomes
 * are deferred through ThreadUtils.defer and dropped if the link was canceled meanwhile. A failure
 * either reaches the caller directly or, when shouldRetry allows, starts the next attempt after
 * getRetryDelay.
 */
package com.melsanor.apputils.flows;

import com.melsanor.apputils.common.concurrent.Cancelable;
import com.melsanor.apputils.common.concurrent.ThreadUtils;
import com.melsanor.apputils.common.util.Preconditions;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class RetryLink<Input, Output> extends Link<Input, Output> {

    /**
     * Cancelable of the attempt in flight; set in nextAttempt, and cleared when that attempt's
     * outcome is handled or on cancel.
     */
    Cancelable mCancelable;


    @Override
    public void async(final Input input, final ICallback<Output> callback) {
        int maxAttempts = getMaximumNumberOfAttempts(input);
        // A limit of 0 is allowed and makes nextAttempt report MaxAttemptsExceededException
        // without ever calling performAttempt.
        Preconditions.checkArgument(maxAttempts >= 0,
                "Invalid number of max attempts (%d), must be >= 0", maxAttempts);

        nextAttempt(input, callback, 0, maxAttempts);
    }

    void nextAttempt(Input input, ICallback<Output> callback, int attempt, int maxAttempts) {
        if (attempt < maxAttempts) {
            mCancelable = performAttempt(input, attempt, new Callback(input, callback, attempt, maxAttempts));
        } else {
            callback.onError(new MaxAttemptsExceededException(maxAttempts));
        }
    }

    @Override
    public void cancel() {
        super.cancel();

        if (mCancelable != null) {
            mCancelable.cancel();
            mCancelable = null;
        }
    }

    protected abstract int getMaximumNumberOfAttempts(Input input);

    /**
     * @return The delay before the next attempt; the next attempt starts immediately if not positive.
     */
    protected long getRetryDelay(Input input, int attempt) {
        return 0;
    }

    protected boolean shouldRetry(Input input, int attempt, Throwable error) {
        return true;
    }

    protected abstract Cancelable performAttempt(Input input, int attempt, ICallback<Output> callback);



    private class Callback implements ICallback<Output> {

        /**
         * Guards against performAttempt's implementation invoking this callback more than once; a
         * second call of either method throws IllegalStateException.
         */
        final AtomicBoolean mHasCalledCallback = new AtomicBoolean(false);

        final Input mInput;
        final ICallback<Output> mCallback;
        final int mAttempt;
        final int mMaxAttempts;

        public Callback(Input input, ICallback<Output> callback, int attempt, int maxAttempts) {
            mInput = input;
            mCallback = callback;
            mAttempt = attempt;
            mMaxAttempts = maxAttempts;
        }

        @Override
        public void onSuccess(final Output body) {
            if (!mHasCalledCallback.compareAndSet(false, true)) {
                throw new IllegalStateException("Callback has already been called");
            }

            ThreadUtils.defer(new Runnable() {
                @Override
                public void run() {
                    // Skipped once the link is canceled, so a late result never reaches the
                    // caller.
                    if (!isCanceled()) {
                        mCancelable = null;
                        mCallback.onSuccess(body);
                    }
                }
            });
        }

        @Override
        public void onError(final Throwable t) {
            if (!mHasCalledCallback.compareAndSet(false, true)) {
                throw new IllegalStateException("Callback has already been called");
            }

            ThreadUtils.defer(new Runnable() {
                @Override
                public void run() {
                    if (!isCanceled()) {
                        mCancelable = null;

                        if (shouldRetry(mInput, mAttempt, t)) {
                            Runnable runnable = new Runnable() {
                                @Override
                                public void run() {
                                    if (!isCanceled()) {
                                        // Example with a limit of 3: attempts 0, 1 and 2 run; when
                                        // attempt 2 fails, 3 < 3 is false and the caller gets a
                                        // MaxAttemptsExceededException built from the limit and
                                        // the last error.
                                        if (mAttempt + 1 < mMaxAttempts) {
                                            nextAttempt(mInput, mCallback, mAttempt + 1, mMaxAttempts);
                                        } else {
                                            mCallback.onError(new MaxAttemptsExceededException(mMaxAttempts, t));
                                        }
                                    }
                                }
                            };

                            // The delay is asked for with the failed attempt's index, and it also
                            // applies before the final MaxAttemptsExceededException, since the
                            // limit is checked inside the runnable.
                            long delay = getRetryDelay(mInput, mAttempt);
                            if (delay > 0) {
                                ThreadUtils.delay(runnable, delay);
                            } else {
                                runnable.run();
                            }
                        } else {
                            // shouldRetry returned false, so the original error reaches the caller
                            // unwrapped and without a limit exception.
                            mCallback.onError(t);
                        }
                    }
                }
            });
        }
    }
}
