package com.melsanor.apputils.flows;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * A {@link Link} that spawns child links. If any of the child links throw an error the tree
 * is aborted and an error is produced. When all child links complete the value provided by
 * {@link #getOutput()} is sent to {@link #onSuccess(Object)} and the {@link ICallback#onSuccess(Object)}
 * callback.
 */
public abstract class AbsBatchLink<Input, Output> extends Link<Input, Output> {
    protected final List<Link<Input, ?>> links = new ArrayList<>();
    private ICallback<Output> mCallback;

    private volatile boolean mStarted;
    private volatile int mDoneCount = 0;

    @Override
    public final void async(Input input, ICallback<Output> callback) {
        // A batch link runs at most once. Child links are collected before mStarted is set, so
        // add() called from addLinks is accepted.
        if (mStarted) throw new IllegalStateException("Link started twice");

        addLinks(input);

        mStarted = true;
        mCallback = callback;
        // With no child links, completion is checked at once: 0 == 0, so output is delivered
        // immediately.
        if (links.isEmpty()) {
            checkCompletion();
        } else {
            executeLinks(input);
        }
    }

    /**
     * Counts a finished child. Once canceled, late successes are ignored so completion cannot fire
     * after an error.
     */
    protected void onLinkSuccess() {
        if (!isCanceled()) {
            mDoneCount++;
            checkCompletion();
        }
    }

    /**
     * Only the first failure reaches the callback. cancel() marks this link canceled, so later
     * failures are only logged.
     */
    protected void onLinkFailed(Throwable t) {
        if (isCanceled()) {
            Timber.w(t, "Dangling link error");
            return;
        }

        cancel();
        mCallback.onError(t);
    }

    private void checkCompletion() {
        // Fires once the number of finished children equals the number of children, e.g. 3 of 3.
        if (mDoneCount == links.size()) {
            Output output = getOutput();
            onSuccess(output);
            mCallback.onSuccess(output);
        }
    }

    @Override
    public void cancel() {
        // Cancels the children only once, even if cancel is called repeatedly.
        if (isCanceled()) return;
        super.cancel();

        for (Link<Input, ?> link : links) {
            link.cancel();
        }
    }

    protected void add(Link<Input, ?> link) {
        if (mStarted)
            throw new IllegalStateException("Cannot add link after enqueueCalls");
        links.add(link);
    }

    protected void onSuccess(Output result) {

    }

    protected abstract void addLinks(Input input);

    protected abstract void executeLinks(Input input);

    protected Output getOutput() {
        return null;
    }
}
