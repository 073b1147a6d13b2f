/*
 * Fetches Google Directions routes between an origin and a destination through the lazily injected
 * Retrofit named GoogleDirectionsRetrofit. getDirections gets the Retrofit interface from the base
 * ApiService as a Single, makes the call and composes transformResultToApiError onto it.
 * convertToError turns a failed HTTP response into an ApiException, reading the error body with
 * the injected Moshi.
 */
package se.sj.android.api

import com.squareup.moshi.Moshi
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Named
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.Result
import retrofit2.http.GET
import retrofit2.http.Query
import se.sj.android.api.objects.GoogleDirectionsResponse
import se.sj.android.api.services.GoogleDirectionsService

class GoogleDirectionsApiService @Inject constructor(
    @param:Named("GoogleDirectionsRetrofit") retrofit: dagger.Lazy<Retrofit>,
    private val moshi: Moshi,
) : ApiService(retrofit), GoogleDirectionsService {

    override fun getDirections(origin: String, destination: String): Single<GoogleDirectionsResponse> =
        getServiceAsync(GoogleDirections::class.java)
            .flatMap { service -> service.getDirections(origin, destination) }
            .compose(transformResultToApiError<GoogleDirectionsResponse>())

    override fun convertToError(response: Response<*>): Exception =
        ApiException(moshi, response.raw(), response.errorBody())

    /**
     * Each call returns a Result, so network and HTTP failures arrive as values rather than as
     * stream errors, and the transformer then handles them.
     */
    interface GoogleDirections {
        @GET("maps/api/directions/json")
        fun getDirections(
            @Query("origin") origin: String,
            @Query("destination") destination: String,
        ): Single<Result<GoogleDirectionsResponse>>
    }
}
