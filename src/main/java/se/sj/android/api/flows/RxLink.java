package se.sj.android.api.flows;

import com.melsanor.apputils.flows.ICallback;
import com.melsanor.apputils.flows.Link;

import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

import se.sj.android.api.ApiUtils;

public abstract class RxLink<Input, Output> extends Link<Input, Output> {
	private Subscription mSubscription;

	protected abstract Single<Output> createObservable(Input input);

	@Override
	public void cancel() {
		super.cancel();

		ApiUtils.cancel(mSubscription);
		mSubscription = null;
	}

	@Override
	public void async(Input input, final ICallback<Output> callback) {
		Single<Output> observable = createObservable(input);
		// A null Single means there is nothing to do; the link succeeds with null instead of
		// failing.
		if (observable == null) {
			callback.onSuccess(null);
		} else {
			mSubscription = observable
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(new SingleSubscriber<Output>() {
						@SuppressWarnings("NullableProblems")
						@Override
						public void onSuccess(Output value) {
							callback.onSuccess(value);
						}

						@Override
						public void onError(Throwable error) {
							callback.onError(error);
						}
					});
		}
	}
}
