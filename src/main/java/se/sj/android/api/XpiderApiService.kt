/*
 * Fetches an Xpider train position over Retrofit. getTrainPosition obtains an XpiderApi instance
 * through getServiceAsync, makes the call, and passes the resulting Result through
 * transformResultToApiError; convertToError builds an ApiException from the raw response and error
 * body using Moshi.
 */
package se.sj.android.api

import com.squareup.moshi.Moshi
import dagger.Lazy
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Named
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.Result
import retrofit2.http.GET
import retrofit2.http.Query
import se.sj.android.api.objects.XpiderTrainPosition
import se.sj.android.api.services.XpiderService

/**
 * Service for Xpider endpoints.
 */
class XpiderApiService @Inject
constructor(
    @Named("XpiderRetrofit") retrofit: Lazy<Retrofit>,
    private val moshi: Moshi) : ApiService(retrofit), XpiderService {

    override fun convertToError(response: Response<*>): Exception = ApiException(moshi, response.raw(), response.errorBody())

    override fun getTrainPosition(trainNumber: String): Single<XpiderTrainPosition> {
        return getServiceAsync(XpiderApi::class.java)
                .flatMap { it.getTrainPosition(trainNumber) }
                .compose(transformResultToApiError())
    }

    internal interface XpiderApi {

        /**
         * Sends GET tagpos.php with the train number as the trainNumber query parameter.
         */
        @GET("tagpos.php")
        fun getTrainPosition(@Query("trainNumber") trainNumber: String): Single<Result<XpiderTrainPosition>>
    }
}
