/*
 * Fetches a train route from a Railit endpoint through a Retrofit instance named RailitRetrofit,
 * which is obtained lazily. getTrainRoute gets the service asynchronously and calls the GET
 * endpoint with the train number as trainNr. It then passes the Result through the base class's
 * transformResultToApiError.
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

import se.sj.android.api.objects.RailitTrainRoute
import se.sj.android.api.services.RailitService

class RailitApiService @Inject constructor(
    @Named("RailitRetrofit") retrofit: Lazy<Retrofit>,
    private val moshi: Moshi,
) : ApiService(retrofit), RailitService {

    /**
     * Hands the raw response, its error body and the injected Moshi to ApiException.
     */
    override fun convertToError(response: Response<*>): Exception {
        return ApiException(moshi, response.raw(), response.errorBody())
    }

    override fun getTrainRoute(trainNumber: String): Single<RailitTrainRoute> {
        return getServiceAsync(RailitApi::class.java)
            .flatMap { it.getTrainPosition(trainNumber) }
            .compose(transformResultToApiError())
    }

    private interface RailitApi {

        @GET("api/infra-export/v1/train")
        fun getTrainPosition(@Query("trainNr") trainNumber: String): Single<Result<RailitTrainRoute>>
    }
}
