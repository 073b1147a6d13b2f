package se.sj.android.flows;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * Executes multiple links in order to produce a collective output. Callback is called when all
 * Links have been completed or if one of the links failed. {@link #cancel()} also cancels all
 * added links.
 */
public abstract class AbsBatchLink<Input, Output> extends Link<Input, Output> {

    protected final List<Link<Input, ?>> links = new ArrayList<>();
    private ICallback<Output> mCallback;
    private volatile boolean mStarted;

    /**
     * Counts finished links. Completion is reached when it equals links.size(), so an empty batch
     * completes at once.
     */
    private volatile int mDoneCount = 0;

    @Override
    public final void async(final Input input, final ICallback<Output> callback) {
        if (mStarted) {
            throw new IllegalStateException("Link started twice");
        }

        // Subclasses register their links here through add(), which must happen before mStarted is
        // set.
        addLinks(input);

        mStarted = true;
        mCallback = callback;
        // With no links, checkCompletion sees 0 == 0 and reports success synchronously, because no
        // link callback would ever trigger it.
        if (links.isEmpty()) {
            checkCompletion();
        } else {
            executeLinks(input);
        }
    }

    protected void onLinkSuccess() {
        if (isCanceled()) {
            return;
        }

        mDoneCount += 1;
        checkCompletion();
    }

    /**
     * The first failure cancels the whole batch, so later failures from other links only get
     * logged as dangling.
     */
    protected void onLinkFailed(Throwable e) {
        if (isCanceled()) {
            Timber.w(e, "Dangling link error");
            return;
        }

        cancel();
        mCallback.onError(e);
    }

    private void checkCompletion() {
        if (mDoneCount == links.size()) {
            Output output = getOutput();
            onSuccess(output);
            mCallback.onSuccess(output);
        }
    }

    /**
     * Hook run with the output before the outer callback is notified.
     */
    protected void onSuccess(Output output) {}

    /**
     * Execute all {@link Link#cancel()} calls tied to this link.
     */
    @Override
    public void cancel() {
        if (isCanceled()) {
            return;
        }

        super.cancel();

        for (Link<Input, ?> link : links) {
            link.cancel();
        }
    }

    protected void add(Link<Input, ?> link) {
        if (mStarted) {
            throw new IllegalStateException("Cannot add link after enqueueCalls");
        }

        links.add(link);
    }

    protected abstract void addLinks(Input input);

    protected abstract void executeLinks(Input input);

    protected Output getOutput() {
        return null;
    }
}
