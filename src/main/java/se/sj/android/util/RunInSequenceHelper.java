/*
 * Orders each added task's finish callback behind the previous one, while the tasks themselves run
 * at the same time. Each add merges the new task with the previous entry's completion subject, so
 * callback N runs only after task N and callback N-1 have both finished. Errors are logged and
 * turned into completion, so a failed task still lets the chain continue.
 */
package se.sj.android.util;

import com.melsanor.apputils.rxjava.util.EnsureMainThreadScheduler;

import io.reactivex.Completable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.CompletableSubject;

import java.util.Objects;

/**
 * Helper class for running asynchronous tasks whose finish callbacks are invoked in the order
 * the tasks were added.
 */
public class RunInSequenceHelper implements Disposable {

    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    private final Consumer<Throwable> mErrorLogger;
    /**
     * Completion subject of the most recent add; it is null before the first add.
     */
    private Completable mPrevious;

    public RunInSequenceHelper(Consumer<Throwable> errorLogger) {
        mErrorLogger = errorLogger;
    }

    public void add(Completable task, Action finishCallback) {
        CompletableSubject finalTask = CompletableSubject.create();

        Completable fixedTask = task
            .doOnError(mErrorLogger)
            .onErrorComplete();

        Completable previous = mPrevious;

        if (previous != null) {
            // mergeArray subscribes to both sources at once, so the task starts immediately and
            // only its completion waits for the previous entry.
            fixedTask = Completable.mergeArray(previous, fixedTask);
        }

        Objects.requireNonNull(finalTask);
        mCompositeDisposable.add(fixedTask
            .observeOn(EnsureMainThreadScheduler.INSTANCE)
            .onErrorComplete()
            .doOnComplete(finishCallback)
            .subscribe(finalTask::onComplete));

        // finalTask completes only after finishCallback has run, so the next add waits for this
        // callback.
        mPrevious = finalTask;
    }

    @Override
    public void dispose() {
        // Disposing cancels every pending chain, and callbacks that have not run yet never run.
        mCompositeDisposable.dispose();
    }

    @Override
    public boolean isDisposed() {
        return mCompositeDisposable.isDisposed();
    }
}
