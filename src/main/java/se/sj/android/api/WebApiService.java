/*
 * Fetches propositions from the web backend through the Retrofit instance named WebApiRetrofit,
 * and uses the injected Moshi to turn error responses into ApiException.
 */
package se.sj.android.api;

import androidx.annotation.NonNull;

import com.squareup.moshi.Moshi;

import dagger.Lazy;

import io.reactivex.Maybe;
import io.reactivex.Single;

import javax.inject.Inject;
import javax.inject.Named;

import lombok.SneakyThrows;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.Result;
import retrofit2.http.GET;
import retrofit2.http.Header;

import se.sj.android.api.objects.Propositions;
import se.sj.android.api.services.PropositionApiService;

/**
 * API client for the web backend.
 */
public class WebApiService extends ApiService implements PropositionApiService {

    private Moshi mMoshi;

    @Inject
    protected WebApiService(@Named("WebApiRetrofit") Lazy<Retrofit> retrofitLazy, Moshi moshi) {
        super(retrofitLazy);
        mMoshi = moshi;
    }

    @SneakyThrows
    @Override
    protected Exception convertToError(Response<?> response) {
        // Overrides the base-class hook that builds an error from a Response. @SneakyThrows lets a
        // checked exception raised while building the ApiException escape without a throws clause.
        return new ApiException(mMoshi, response);
    }

    @NonNull
    @Override
    public Maybe<Propositions> getPropositions(String authorization) {
        return getServiceAsync(PropositionsApi.class)
                .flatMap(api -> api.getPropositions(authorization))
                .filter(responseResult -> responseResult.isError() || responseResult.response().code() != ApiException.HTTP_NOT_FOUND)
                .compose(transformResultToApiError());
    }

    protected interface PropositionsApi {
        /**
         * Result wraps the call so that network failures and HTTP errors arrive as values, not as
         * Single errors.
         */
        @GET("/external/api/interaction/v2.app.json")
        Single<Result<Propositions>> getPropositions(@Header("Authorization") String authorization);
    }
}
