/*
 * Fetches a participant's verification public keys from the SJ API through Retrofit.
 * getVerificationKeys waits for the service from getServiceAsync, issues the GET, and passes the
 * wrapped Result through transformResultToApiError. That transformer uses convertToError to turn a
 * failed response into an ApiException.
 */
package se.sj.android.api

import com.melsanor.apputils.common.collect.ImmutableList
import com.squareup.moshi.Moshi

import dagger.Lazy

import io.reactivex.Single

import javax.inject.Inject
import javax.inject.Named

import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.Result
import retrofit2.http.GET
import retrofit2.http.Path

import se.sj.android.api.objects.RetrievedPublicKey
import se.sj.android.api.services.PublicKeyService

class PublicKeyApiService @Inject constructor(
    @Named("SJAPIRetrofit") retrofit: Lazy<Retrofit>,
    private val moshi: Moshi,
) : ApiService(retrofit), PublicKeyService {

    /**
     * The error is built from the raw response and its error body, which the injected Moshi
     * decodes.
     */
    override fun convertToError(response: Response<*>): Exception {
        return ApiException(moshi, response.raw(), response.errorBody())
    }

    override fun getVerificationKeys(participantId: String): Single<ImmutableList<RetrievedPublicKey>> {
        return getServiceAsync(PublicKeyApi::class.java)
            .flatMap { it.getVerificationKeys(participantId) }
            .compose(transformResultToApiError())
    }

    /**
     * Retrofit fills the {participantId} path segment with the argument and URL-encodes it.
     */
    private interface PublicKeyApi {

        @GET("security/publickeys/{participantId}")
        fun getVerificationKeys(@Path("participantId") participantId: String): Single<Result<ImmutableList<RetrievedPublicKey>>>
    }
}
