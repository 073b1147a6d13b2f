/*
 * Extends the library RetrofitLink so that errors built from a Retrofit response become
 * ApiExceptions, whose error lists are read by handlers such as appendErrors.
 */
package se.sj.android.api.flows;

import retrofit2.Call;
import retrofit2.Response;

import se.sj.android.api.ApiException;

public class RetrofitLink<A, B> extends com.melsanor.apputils.flows.RetrofitLink<A, B> {
	public RetrofitLink() {
	}

	public RetrofitLink(Call<B> call) {
		super(call);
	}

	@Override
	protected Throwable convertToError(Call<B> innerCall, Response<B> response) {
		return new ApiException(response);
	}
}
