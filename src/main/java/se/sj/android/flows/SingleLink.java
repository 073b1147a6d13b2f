/*
 * Adapts an RxJava Single into a chain link. A factory turns the link input into a Single, whose
 * result is observed on the main thread and forwarded to the chain callback. The overridable hooks
 * onSuccess, handleError and onError see each outcome, and cancel disposes the subscription.
 */
package se.sj.android.flows;

import com.melsanor.apputils.rxjava.util.EnsureMainThreadScheduler;
import com.melsanor.apputils.rxjava.util.Functions;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import se.sj.android.util.Preconditions;
import se.sj.android.util.RxUtils;

@Deprecated
public class SingleLink<T, R> extends Link<T, R> {
    private Disposable mDisposable;
    private final Function<T, Single<R>> mSingleFactory;

    public SingleLink(Function<T, Single<R>> singleFactory) {
        mSingleFactory = Preconditions.requireNotNull(singleFactory);
    }

    public SingleLink(Single<R> single) {
        this(input -> single);
    }

    @Deprecated
    public SingleLink() {
        // Without a factory, the Single comes from the overridable createCall, which returns null
        // unless a subclass overrides it.
        mSingleFactory = this::createCall;
    }


    @Override
    public void async(final T input, final ICallback<R> callback) {
        try {
            Single<R> single = mSingleFactory.apply(input);
            // A null Single means there is nothing to run, so the link succeeds at once with null.
            if (single == null) {
                callback.onSuccess(null);
            } else {
                // When isCallCancelable returns false, the Single is wrapped with
                // RxUtils.suppressDisposeSingle, with onCanceled given as its handler.
                mDisposable = single.observeOn(EnsureMainThreadScheduler.INSTANCE)
                        .compose(isCallCancelable() ? Functions.identity()
                                : RxUtils.<R>suppressDisposeSingle(result -> onCanceled(result, null)))
                        .doOnSuccess(this::onSuccess)
                        .subscribe(callback::onSuccess, error -> {
                            // A true from handleError turns the failure into a success with null,
                            // so the chain moves on instead of failing.
                            if (handleError(error)) {
                                callback.onSuccess(null);
                            } else {
                                onError(error);
                                callback.onError(error);
                            }
                        });
            }
        } catch (Exception e) {
            // Exceptions thrown by the factory or by createCall are reported through the callback
            // rather than thrown to the chain.
            callback.onError(e);
        }
    }

    @Deprecated
    protected boolean isCallCancelable() {
        return true;
    }

    @Override
    public void cancel() {
        super.cancel();
        if (mDisposable != null) {
            mDisposable.dispose();
            mDisposable = null;
        }
    }

    @Deprecated
    protected void onSuccess(R result) {
    }

    @Deprecated
    protected boolean handleError(Throwable error) {
        return false;
    }

    @Deprecated
    protected void onCanceled(R result, Throwable error) {
    }

    @Deprecated
    protected void onError(Throwable error) {
    }

    protected Single<R> createCall(T initialData) throws Exception {
        return null;
    }
}
