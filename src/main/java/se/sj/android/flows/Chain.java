package se.sj.android.flows;

import com.melsanor.apputils.common.concurrent.ThreadUtils;

import java.util.ArrayList;

/**
 * Implementation of an asynchronous chain of calls.
 * Calls a series of links, passing on the result of each call to the next call.
 * <p/>
 * Callbacks are always delivered on the main thread
 * <p/>
 * Asynchronous work is best done in calls that extend {@link Link}.
 * Synchronous work is best done in calls that extend {@link SyncLink}.
 * **/
public final class Chain<Input> {

    private final ArrayList<Link> mLinks = new ArrayList<>();
    ICallback mCallback;
    private int mCurrentCall = -1;
    Object mInput;
    boolean mCanceled;

    public Chain(Input initialInput) {mInput = initialInput;}

    /**
     * Exits the chain early without calling the rest of the links
     * @param result The result to pass to the callback's success.
     */
    public void earlyExit(Input result) {
        // Posted to the main thread and marks the chain canceled, so no later link result or
        // nextCall can reach the callback.
        ThreadUtils.runOnMainThread(() -> {
            if (mCanceled) {
                return;
            }

            mCanceled = true;
            mCallback.onSuccess(result);
        });
    }

    public void cancel() {
        ThreadUtils.ensureMainThread();
        mCanceled = true;
        // Before start, or after all links have finished, there is no running link. Then only the
        // flag is set.
        if (mCurrentCall < 0 || mCurrentCall >= mLinks.size()) {
            return;
        }

        for (Link link : mLinks) {
            link.cancel();
        }
    }

    /**
     * Add a link to the chain
     */
    public <Output> Chain<Output> link(Link<Input, Output> call) {
        // Returns the same chain, recast so that the next link's input type matches this link's
        // output.
        mLinks.add(call);
        return (Chain<Output>) this;
    }

    /**
     * Start the chain execution. Executes the first call.
     * **/
    public void start(ICallback<Input> callback) {
        ThreadUtils.ensureMainThread();
        if (isStarted()) {
            throw new IllegalStateException("A chain cannot be started twice");
        }

        mCallback = callback;
        nextCall();
    }

    private boolean isStarted() {
        return mCurrentCall != -1;
    }

    void nextCall() {
        ThreadUtils.ensureMainThread();
        // Incremented before the cancel check, so a canceled chain still advances its index. This
        // keeps cancel's range check consistent.
        mCurrentCall++;
        if (mCanceled) {
            return;
        }

        if (mCurrentCall > mLinks.size()) {
            throw new IllegalStateException("nextCall called to many times");
        }

        // An index one past the last link means every link succeeded, and the latest result
        // becomes the chain output.
        if (mCurrentCall == mLinks.size()) {
            mCallback.onSuccess(mInput);
        } else {
            mLinks.get(mCurrentCall).async(mInput, new ICallback() {

                // Guards against a link reporting twice. A second call throws on the main thread.
                private boolean mCalled;

                void onCalled() {
                    if (mCalled) {
                        throw new IllegalStateException("Callback called twice");
                    }
                    mCalled = true;
                }

                @Override
                public void onSuccess(Object result) {
                    // Results are moved to the main thread before the next link runs, whatever
                    // thread the link answered on.
                    ThreadUtils.runOnMainThread(() -> {
                        onCalled();
                        mInput = result;
                        nextCall();
                    });
                }

                @Override
                public void onError(Throwable e) {
                    ThreadUtils.runOnMainThread(() -> {
                        onCalled();
                        if (mCanceled) {
                            return;
                        }
                        mCallback.onError(e);
                    });
                }
            });
        }
    }
}
