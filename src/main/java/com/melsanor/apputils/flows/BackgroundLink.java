/*
 * Runs performWork on an executor thread and hands its outcome back through the main-thread
 * handler. async submits run to the executor and, when getMaxRunningTime is positive, schedules a
 * timeout on the handler that marks the link as out of time and interrupts the worker. run records
 * the worker thread under the instance lock so that cancel and the timeout can interrupt it, then
 * posts onTaskComplete. onTaskComplete removes the pending timeout and takes one branch of an
 * if/else chain: cancellation hook, timeout error, rethrown Error, success, handled error or
 * failure.
 */
package com.melsanor.apputils.flows;

import android.os.AsyncTask;
import android.os.Looper;

import com.melsanor.apputils.common.util.SimpleAndroidHandler;
import com.melsanor.apputils.common.util.SimpleHandler;

import java.util.concurrent.Executor;

/**
 * Link implemention that runs on a background thread.
 */
public abstract class BackgroundLink<Input, Output> extends Link<Input, Output> {
    /**
     * Delivered to the callback when the timeout fired before the work finished and the link was
     * not canceled.
     */
    public static class MaxRunningTimeExceededException extends InterruptedException {
    }

    /**
     * Used by every instance unless getExecutor is overridden; reassigning this mutable static
     * changes the executor for all later async calls.
     */
    public static Executor DEFAULT_EXECUTOR = AsyncTask.THREAD_POOL_EXECUTOR;

    /**
     * Holds the worker thread while performWork runs and is null otherwise; it is read and written
     * only under the instance lock, so cancel and the timeout interrupt only while it is set.
     */
    private Thread mRunningThread;
    private Runnable onMaxRunningTimeExceededRunnable;
    /**
     * Set by the timeout runnable; onTaskComplete then turns any outcome of a link that is not
     * canceled into MaxRunningTimeExceededException.
     */
    private volatile boolean hasRunOutOfTime = false;
    protected final SimpleHandler mainHandler;

    /**
     * Package-private so a different handler can be supplied; the public constructor uses one
     * bound to the main looper.
     */
    BackgroundLink(SimpleHandler mainHandler) {
        this.mainHandler = mainHandler;
    }

    public BackgroundLink() {
        this(new SimpleAndroidHandler(
                Looper.getMainLooper()));
    }

    public Executor getExecutor() {
        return DEFAULT_EXECUTOR;
    }

    @Override
    public void cancel() {
        super.cancel();
        removeOnMaxRunningTimeExceededRunnable();
        interruptThread();
    }

    private void interruptThread() {
        synchronized (this) {
            if (mRunningThread != null) {
                mRunningThread.interrupt();
            }
        }
    }

    @Override
    public void async(final Input input, final ICallback<Output> callback) {
        getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                BackgroundLink.this.run(input, callback);
            }
        });

        // A value of zero or less, such as the default -1, schedules no timeout; a positive value
        // fires onMaxRunningTimeExceeded after that delay unless onTaskComplete or cancel removes
        // it first.
        final long maxRunningTime = getMaxRunningTime();
        if (maxRunningTime > 0) {
            onMaxRunningTimeExceededRunnable = new Runnable() {
                @Override
                public void run() {
                    BackgroundLink.this.onMaxRunningTimeExceeded();
                }
            };
            mainHandler.postDelayed(onMaxRunningTimeExceededRunnable, maxRunningTime);
        }
    }

    /**
     * Interrupting lets blocking calls in performWork throw; the outcome is still posted, and it
     * becomes a timeout error.
     */
    void onMaxRunningTimeExceeded() {
        hasRunOutOfTime = true;
        interruptThread();
    }

    void run(final Input input, final ICallback<Output> callback) {
        // A link canceled before the executor reached it does no work and posts nothing, so its
        // callback is not invoked.
        if (isCanceled()) return;

        Output output = null;
        Throwable err = null;

        // Publishing the thread before performWork lets cancel and the timeout interrupt it;
        // clearing it in finally stops later interrupts once the work ends.
        synchronized (this) {
            mRunningThread = Thread.currentThread();
        }

        try {
            output = performWork(input);
        } catch (Throwable e) {
            err = e;
        } finally {
            synchronized (this) {
                mRunningThread = null;
            }
        }

        final Throwable finalErr = err;
        final Output finalOutput = output;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                onTaskComplete(finalOutput, finalErr, callback);
            }
        });
    }

    /**
     * Branch order matters: cancellation wins over timeout, and timeout wins over any result. An
     * Error is rethrown without notifying the callback, and when handleError returns true an
     * exception becomes a null success without the onSuccess hook.
     */
    void onTaskComplete(Output output, Throwable err, ICallback<Output> callback) {
        removeOnMaxRunningTimeExceededRunnable();
        if (isCanceled()) {
            onCanceledAfterRunning(output, err);
        } else if (hasRunOutOfTime) {
            callback.onError(new MaxRunningTimeExceededException());
        } else if (err instanceof Error) {
            throw (Error) err;
        } else if (err == null) {
            onSuccess(output);
            callback.onSuccess(output);
        } else if (handleError(err)) {
            callback.onSuccess(null);
        } else {
            onFailure(err);
            callback.onError(err);
        }
    }

    /**
     * Clearing the field makes a repeat call do nothing.
     */
    private void removeOnMaxRunningTimeExceededRunnable() {
        if (onMaxRunningTimeExceededRunnable != null) {
            mainHandler.removeCallback(onMaxRunningTimeExceededRunnable);
            onMaxRunningTimeExceededRunnable = null;
        }
    }

    /**
     * Returning true reports success with a null output instead of the error; onFailure is then
     * skipped.
     */
    protected boolean handleError(Throwable t) {
        return false;
    }

    protected abstract Output performWork(Input input) throws Exception;

    protected void onSuccess(Output output) {

    }

    protected long getMaxRunningTime() {
        return -1;
    }

    /**
     * Receives whatever performWork produced or threw when the link was canceled meanwhile; the
     * callback is not notified.
     */
    protected void onCanceledAfterRunning(Output result, Throwable t) {
        // NOOP
    }

    protected void onFailure(Throwable t) {
        // NOOP
    }
}
