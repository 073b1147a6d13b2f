/*
 * Looks up the addresses at a coordinate through the lazily injected Retrofit named
 * GoogleGeocodingRetrofit. The coordinate becomes a single latlng query value, and the call's
 * Result goes through transformResultToApiError from the base ApiService. convertToError turns a
 * failed HTTP response into an ApiException, reading the error body with the injected Moshi.
 */
package se.sj.android.api

import com.google.android.gms.maps.model.LatLng
import com.squareup.moshi.Moshi
import io.reactivex.Single
import java.util.Locale
import javax.inject.Inject
import javax.inject.Named
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.Result
import retrofit2.http.GET
import retrofit2.http.Query
import se.sj.android.api.objects.GoogleGeocodingResponse
import se.sj.android.api.services.GoogleGeocodingService

class GoogleGeocodingApiService @Inject constructor(
    @param:Named("GoogleGeocodingRetrofit") retrofit: dagger.Lazy<Retrofit>,
    private val moshi: Moshi,
) : ApiService(retrofit), GoogleGeocodingService {

    /**
     * %f keeps six decimals, so latitude 59.3293 and longitude 18.0686 are sent as
     * "59.329300,18.068600".
     */
    override fun getAddresses(latLng: LatLng): Single<GoogleGeocodingResponse> =
        getServiceAsync(GoogleGeocoding::class.java)
            // "latitude,longitude" with a dot as decimal separator whatever the device's locale
            .flatMap { service -> service.getAddresses(String.format(Locale.ENGLISH, "%f,%f", latLng.latitude, latLng.longitude)) }
            .compose(transformResultToApiError<GoogleGeocodingResponse>())

    override fun convertToError(response: Response<*>): Exception =
        ApiException(moshi, response.raw(), response.errorBody())

    interface GoogleGeocoding {
        @GET("maps/api/geocode/json")
        fun getAddresses(@Query("latlng") latLng: String): Single<Result<GoogleGeocodingResponse>>
    }
}
