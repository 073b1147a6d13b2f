/*
 * Wraps a synchronous function as a chain link, passing its result, or anything it throws,
 * straight to the callback on the calling thread.
 */
package se.sj.android.api.flows;

import com.melsanor.apputils.flows.ICallback;
import com.melsanor.apputils.flows.Link;

import rx.functions.Func1;

public class MapLink<Input, Output> extends Link<Input, Output> {

	private final Func1<Input, Output> mTransformer;

	public MapLink(Func1<Input, Output> transformer) {
		mTransformer = transformer;
	}

	@Override
	public void async(Input input, ICallback<Output> callback) {
		// Catching Throwable turns every transformer failure, including runtime errors, into an
		// onError call rather than letting it escape the chain.
		try {
			callback.onSuccess(mTransformer.call(input));
		} catch (Throwable e) {
			callback.onError(e);
		}
	}
}
