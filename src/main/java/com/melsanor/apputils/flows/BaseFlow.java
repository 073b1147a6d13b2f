/*
 * Runs a Chain of links as one operation with a single terminal state, and fans the outcome out to
 * its callbacks on the main thread. start builds the chain through createChain and starts it with
 * the flow itself as the callback. The chain's onSuccess or onError then moves the state from
 * pending to success or error once and notifies every registered callback. cancel moves a pending
 * flow to canceled, cancels the chain and drops the callbacks, and onComplete runs after each of
 * these terminal transitions.
 */
package com.melsanor.apputils.flows;

import android.content.Context;
import android.os.SystemClock;

import com.melsanor.apputils.common.BonAppUtilsConfiguration;
import com.melsanor.apputils.common.concurrent.Cancelable;
import com.melsanor.apputils.common.concurrent.ThreadUtils;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public abstract class BaseFlow<Input, Output, Callback extends ICallback<Output>> implements Cancelable, ICallback<Output> {

    private static final int STATE_CANCELED = 1;

    protected static final int STATE_PENDING = 0;
    protected static final int STATE_SUCCESS = 2;
    protected static final int STATE_ERROR = 3;

    protected final Context context;
    private Chain<Output> mChain;
    /**
     * Registration order is notification order, and start puts its own callback first. Set to null
     * on cancel.
     */
    protected List<Callback> callbacks = new ArrayList<>(1);

    /**
     * Leaves pending once only: onSuccess and onError ignore later events, and cancel is ignored
     * once the flow is done.
     */
    private int mState = STATE_PENDING;
    private Throwable mError;
    private Output mResult;

    /**
     * Both stay -1 until set; isStarted relies on mFlowStart.
     */
    private long mFlowStart = -1L;
    private long mFlowEnd = -1L;

    /**
     * Keeps only the application context, so a flow does not hold on to a shorter-lived context.
     */
    public BaseFlow(Context context) {
        this.context = context.getApplicationContext();
    }

    @SuppressWarnings("unchecked")
    public void addCallback(Callback callback) {
        // A callback added late is answered at once with the stored result or error; after cancel
        // no case matches, so it is neither stored nor called.
        switch (mState) {
            case STATE_PENDING:
                callbacks.add(callback);
                break;
            case STATE_SUCCESS:
                callback.onSuccess(mResult);
                break;
            case STATE_ERROR:
                callback.onError(mError);
                break;
        }
    }

    @Override
    public void cancel() {
        ThreadUtils.ensureMainThread();
        if (!isDone()) {
            onCanceled();
            // With the state canceled and the list gone, no callback fires after cancel.
            callbacks = null;
        }
    }

    @Override
    public boolean isCanceled() {
        return mState == STATE_CANCELED;
    }

    public boolean isDone() {
        return mState != STATE_PENDING;
    }

    public boolean isStarted() {
        return mFlowStart != -1L;
    }

    public boolean isSuccessful() {
        return mState == STATE_SUCCESS;
    }

    public Output getResult() {
        return mResult;
    }

    public Throwable getError() {
        return mError;
    }

    @SuppressWarnings("unchecked")
    public <T extends BaseFlow<Input, Output, Callback>> T start(Input input, Callback callback) {
        ThreadUtils.ensureMainThread();
        // mChain stays set for the flow's life unless cancel clears it, so a second start on a
        // running or finished flow throws.
        if (mChain != null)
            throw new IllegalStateException("A flow cannot be started twice");
        // A flow canceled before start returns itself without building a chain, and mFlowStart
        // stays -1.
        if (!isCanceled()) {
            if (callback != null) {
                // Index 0 makes the start callback notified before any added earlier through
                // addCallback.
                callbacks.add(0, callback);
            }

            mFlowStart = getNow();
            if (isDebugging()) {
                Timber.tag(getFlowName());
                Timber.d("Started");
            }

            mChain = createChain(input);
            // The flow is the chain's callback, so the chain's final output or error lands in
            // onSuccess or onError here.
            mChain.start(this);
        }
        return (T) this;
    }

    protected long getNow() {
        return SystemClock.elapsedRealtime();
    }

    abstract protected Chain<Output> createChain(Input input);

    protected void onCanceled() {
        mState = STATE_CANCELED;
        // Without a chain the flow was canceled before start, so there is nothing to time or
        // cancel.
        if (mChain != null) {
            mFlowEnd = getNow();
            if (isDebugging()) {
                Timber.tag(getFlowName());
                Timber.d("Cancelled after %dms", getFlowEnd() - getFlowStart());
            }

            mChain.cancel();
            mChain = null;
        }
        onComplete();
    }

    @Override
    public void onSuccess(Output body) {
        ThreadUtils.ensureMainThread();
        // Only the first terminal event is recorded. A success after success, error or cancel is
        // dropped.
        if (!isDone()) {
            mFlowEnd = getNow();
            if (isDebugging()) {
                Timber.tag(getFlowName());
                Timber.d("Successfully completed after %dms", getFlowEnd() - getFlowStart());
            }

            mResult = body;
            mState = STATE_SUCCESS;
            notifyCallbacks();
            onComplete();
        }
    }

    /**
     * Only success and error notify; the canceled state matches no case.
     */
    private void notifyCallbacks() {
        if (callbacks != null) {
            for (Callback callback : callbacks) {
                switch (mState) {
                    case STATE_SUCCESS:
                        callback.onSuccess(mResult);
                        break;
                    case STATE_ERROR:
                        callback.onError(mError);
                        break;
                }
            }
        }
    }

    public String getFlowName() {
        return getClass().getSimpleName();
    }

    @Override
    public void onError(Throwable t) {
        ThreadUtils.ensureMainThread();
        if (!isDone()) {
            mFlowEnd = getNow();
            if (isDebugging()) {
                Timber.tag(getFlowName());
                Timber.d("Failed after %dms", getFlowEnd() - getFlowStart());
            }

            mError = t;
            mState = STATE_ERROR;
            notifyCallbacks();
            onComplete();
        }
    }

    protected void onComplete() {

    }

    public long getFlowStart() {
        return mFlowStart;
    }

    public long getFlowEnd() {
        return mFlowEnd;
    }

    protected boolean isDebugging() {
        return BonAppUtilsConfiguration.DEBUG;
    }

    public void earlyExit(Output output) {
        ThreadUtils.ensureMainThread();
        // A canceled flow has a null mChain here, so the call is ignored.
        if (!isStarted()) {
            throw new IllegalStateException("Cannot exit before starting");
        }
        if (isCanceled()) {
            return;
        }
        // The chain posts to the main thread, marks itself canceled and reports the output as its
        // success, which arrives here in onSuccess.
        mChain.earlyExit(output);
    }
}
