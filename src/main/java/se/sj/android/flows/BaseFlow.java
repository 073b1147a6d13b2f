package se.sj.android.flows;

import android.content.Context;
import android.os.SystemClock;

import com.melsanor.apputils.common.BonAppUtilsConfiguration;
import com.melsanor.apputils.common.concurrent.Cancelable;
import com.melsanor.apputils.common.concurrent.ThreadUtils;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * Extend this to produce a flow that will start a sequence of calls and call the
 * {@link ICallback#onSuccess(Object)} when all calls are completed. Additional flows or calls can
 * be added to the flow if it is needed.
 */
public abstract class BaseFlow<Input, Output, CallbackType extends ICallback<Output>>
        implements Cancelable, ICallback<Output> {

    /**
     * Once the state leaves PENDING it never returns. Cancel, success and error are terminal.
     */
    protected static final int STATE_PENDING = 0;
    private static final int STATE_CANCELED = 1;
    protected static final int STATE_SUCCESS = 2;
    protected static final int STATE_ERROR = 3;

    protected final Context context;

    private Chain<Output> mChain;
    private int mState = STATE_PENDING;
    private Output mResult;
    private Throwable mError;
    protected List<CallbackType> callbacks = new ArrayList<>(1);

    private long mFlowStart = -1;
    private long mFlowEnd = -1;

    public BaseFlow(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Adds a callback, or notifies it immediately if the flow has already succeeded or failed.
     */
    public void addCallback(CallbackType callback) {
        // A callback added after cancellation is silently dropped, because CANCELED matches no
        // case.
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

    /**
     * Cancel the flow and never notify the callbacks anymore.
     */
    @Override
    public void cancel() {
        ThreadUtils.ensureMainThread();

        // Once canceled, callbacks is null, so later notifyCallbacks calls must check for null.
        if (!isDone()) {
            onCanceled();
            //Destroy the callbacks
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
        return mFlowStart != -1;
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

    /**
     * Executes the flow. Only one input is allowed. The flow must be started at most once.
     * @param initialData The start parameter for the first call.
     * @param callback    An optional {@link ICallback} to add. Will always be added first. Will be
     *                    called first too.
     * @return The flow. Can be used to exit early if needed.
     */
    public <T extends BaseFlow<Input, Output, CallbackType>> T start(Input initialData,
            CallbackType callback) {
        ThreadUtils.ensureMainThread();

        // mChain is only cleared by onCanceled, so a canceled flow still can't be started again if
        // it already ran.
        if (mChain != null) {
            throw new IllegalStateException("A flow cannot be started twice");
        }

        // A flow canceled before it starts returns without creating a chain, and its callback is
        // never added or called.
        if (isCanceled()) {
            return (T) this;
        }

        if (callback != null) {
            // Inserted at index 0 so this callback is notified before any callbacks added earlier.
            callbacks.add(0, callback);
        }

        // The elapsed-realtime start marks the flow as started. The duration logs subtract it from
        // mFlowEnd.
        mFlowStart = getNow();
        if (isDebugging()) {
            Timber.tag(getFlowName());
            Timber.d("Started");
        }
        mChain = createChain(initialData);
        mChain.start(this);
        return (T) this;
    }

    protected long getNow() {
        return SystemClock.elapsedRealtime();
    }

    /**
     * Implement this to provide a chain from the input to the output. The chain is started by
     * {@link #start(Object, ICallback)}.
     */
    protected abstract Chain<Output> createChain(Input initialData);

    protected void onCanceled() {
        mState = STATE_CANCELED;
        // mChain is null if the flow was never started, so no end time is recorded in that case.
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

    /**
     * Publishes the output to all callbacks. This is implemented so this object can be the
     * callback.
     */
    @Override
    public void onSuccess(Output output) {
        ThreadUtils.ensureMainThread();

        // Only the first terminal event is recorded. A success after success, error or cancel is
        // ignored.
        if (isDone()) {
            return;
        }

        mFlowEnd = getNow();
        if (isDebugging()) {
            Timber.tag(getFlowName());
            Timber.d("Successfully completed after %dms", getFlowEnd() - getFlowStart());
        }

        mResult = output;
        mState = STATE_SUCCESS;
        notifyCallbacks();
        onComplete();

    }

    private void notifyCallbacks() {
        if (callbacks == null) {
            return;
        }

        for (CallbackType callback : callbacks) {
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

    public String getFlowName() {
        return this.getClass().getSimpleName();
    }

    @Override
    public void onError(Throwable t) {
        ThreadUtils.ensureMainThread();

        // Drops errors after any terminal state, including late errors after an earlier success.
        if (isDone()) {
            return;
        }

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

    // Is called when flow is completed (success, failed or cancelled)
    protected void onComplete() {}

    public long getFlowStart() {
        return mFlowStart;
    }

    public long getFlowEnd() {
        return mFlowEnd;
    }

    protected boolean isDebugging() {
        return BonAppUtilsConfiguration.DEBUG;
    }

    /**
     * Will exit early with a result. All future calls will be cancelled and onSuccess(result)
     * will be called.
     * @param result optional result to return to callbacks.
     */
    public void earlyExit(Output result) {
        ThreadUtils.ensureMainThread();

        // Requires start() to have run. The chain then reports the result through onSuccess on the
        // main thread.
        if (!isStarted()) {
            throw new IllegalStateException("Cannot exit before starting");
        }
        if (isCanceled()) {
            return;
        }
        mChain.earlyExit(result);
    }
}
