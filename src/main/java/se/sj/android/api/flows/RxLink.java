/*
 * Adapts an RxJava Single to a flow Link. The Single comes from createObservable and is observed
 * on the main thread, and its result or error goes to the link callback, with hooks that
 * subclasses can override.
 */
package se.sj.android.api.flows;

import com.melsanor.apputils.flows.ICallback;
import com.melsanor.apputils.flows.Link;

import com.melsanor.apputils.rxjava.util.Functions;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableSingleObserver;

import se.sj.android.api.ApiUtils;
import se.sj.android.util.RxUtils;

public class RxLink<Input, Output> extends Link<Input, Output> {
	private Disposable mSubscription;

	private Single<Output> mSingle;

	public RxLink() {
	}

	public RxLink(Single<Output> single) {
		mSingle = single;
	}

	/**
	 * By default returns the Single given to the constructor. A null result makes the link succeed
	 * with null without subscribing.
	 */
	protected Single<Output> createObservable(Input input) throws Exception {
		return mSingle;
	}

	// The hooks of RetrofitLink, for links over the services' Singles.
	public void onSuccess(Output body) {
	}

	public void onError(Throwable error) {
	}

	protected boolean handleError(Throwable error) {
		return false;
	}

	protected boolean isCallCancelable() {
		return true;
	}

	protected void onCanceled(Output body, Throwable error) {
	}

	@Override
	public void cancel() {
		super.cancel();

		// The field is cleared after disposal so a repeated cancel has nothing left to dispose.
		ApiUtils.cancel(mSubscription);
		mSubscription = null;
	}

	@Override
	public void async(Input input, final ICallback<Output> callback) {
		Single<Output> observable;
		try {
			observable = createObservable(input);
		} catch (Exception e) {
			callback.onError(e);
			return;
		}
		if (observable == null) {
			callback.onSuccess(null);
		} else {
			mSubscription = observable
					.observeOn(AndroidSchedulers.mainThread())
					.compose(isCallCancelable() ? Functions.identity()
							: RxUtils.<Output>suppressDisposeSingle(result -> onCanceled(result, null), error -> onCanceled(null, error)))
					.subscribeWith(new DisposableSingleObserver<Output>() {
						@SuppressWarnings("NullableProblems")
						@Override
						public void onSuccess(Output value) {
							RxLink.this.onSuccess(value);
							callback.onSuccess(value);
						}

						@Override
						public void onError(Throwable error) {
							// A handled error becomes a success with null, so the next link runs
							// with null input and neither onError hook fires.
							if (handleError(error)) {
								callback.onSuccess(null);
								return;
							}
							RxLink.this.onError(error);
							callback.onError(error);
						}
					});
		}
	}
}
