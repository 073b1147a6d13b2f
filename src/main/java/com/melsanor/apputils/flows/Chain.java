/*
 * Runs links one after another on the main thread, feeding each link's output in as the next
 * link's input. nextCall starts the link at mCurrentCall, and that link's callback re-enters
 * nextCall. Once the index reaches the list size, the last value goes to the final callback. An
 * error from any link goes straight to the final callback.
 */
package com.melsanor.apputils.flows;

import com.melsanor.apputils.common.concurrent.ThreadUtils;

import java.util.ArrayList;

public final class Chain<Input> {
    private final ArrayList<Link> mLinks = new ArrayList<>();
    /**
     * -1 before start, then the index of the running link, and the list size once finished.
     */
    private int mCurrentCall = -1;
    boolean mCanceled;
    /**
     * Starts as the chain's input and is replaced by each link's output; the last value is the
     * chain's result.
     */
    Object mInput;

    ICallback mCallback;

    public Chain(Input input) {
        mInput = input;
    }

    public void cancel() {
        ThreadUtils.ensureMainThread();
        mCanceled = true;
        // Links are cancelled only while one is running, not before start or after completion.
        if (mCurrentCall >= 0 && mCurrentCall < mLinks.size()) {
            for (Link link : mLinks) {
                link.cancel();
            }
        }
    }

    @SuppressWarnings("unchecked")
    public <Output> Chain<Output> link(final Flow<Input, Output> flow) {
        mLinks.add(new FlowLink<Input, Input, Output>() {
            @Override
            protected Flow<Input, Output> createFlow(Input o) {
                return flow;
            }
        });
        // The cast changes only the compile-time type for the next link call; the same chain is
        // returned.
        return (Chain<Output>) this;
    }

    @SuppressWarnings("unchecked")
    public <Output> Chain<Output> link(Link<Input, Output> link) {
        mLinks.add(link);
        return (Chain<Output>) this;
    }

    public void start(final ICallback<Input> callback) {
        ThreadUtils.ensureMainThread();
        if (isStarted())
            throw new IllegalStateException("A chain cannot be started twice");
        mCallback = callback;
        nextCall();
    }

    private boolean isStarted() {
        return mCurrentCall != -1;
    }

    void nextCall() {
        ThreadUtils.ensureMainThread();
        // The index advances even when canceled, so a callback arriving after cancel stops here
        // without starting another link.
        mCurrentCall++;
        if (mCanceled) {
            return;
        }

        if (mCurrentCall > mLinks.size())
            throw new IllegalStateException("nextCall called to many times");
        // With two links, the third call sees index 2 and reports mInput as the chain's output.
        if (mCurrentCall == mLinks.size()) {
            mCallback.onSuccess(mInput);
        } else {
            final Link link = mLinks.get(mCurrentCall);
            link.async(mInput, new ICallback() {
                private boolean mCalled;

                @SuppressWarnings("unchecked")
                @Override
                public void onSuccess(final Object body) {
                    // Links may report from worker threads; each report is posted to the main
                    // thread, and onCalled rejects a second report from the same link.
                    ThreadUtils.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            onCalled();
                            mInput = body;
                            nextCall();
                        }
                    });
                }

                void onCalled() {
                    if (mCalled)
                        throw new IllegalStateException("Callback called twice");
                    mCalled = true;
                }

                @Override
                public void onError(final Throwable t) {
                    ThreadUtils.runOnMainThread(new Runnable() {
                        @Override
                        public void run() {
                            onCalled();
                            mCallback.onError(t);
                        }
                    });
                }
            });
        }
    }

    public void earlyExit(final Input output) {
        ThreadUtils.runOnMainThread(new Runnable() {
            @SuppressWarnings("unchecked")
            @Override
            public void run() {
                if (mCanceled) return;
                mCanceled = true;
                mCallback.onSuccess(output);
            }
        });
    }
}
