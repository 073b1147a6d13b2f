/*
 * Contract for looking up addresses at a map coordinate, answered once as a Single.
 */
package se.sj.android.api.services

import com.google.android.gms.maps.model.LatLng

import io.reactivex.Single

import se.sj.android.api.objects.GoogleGeocodingResponse

interface GoogleGeocodingService {

	fun getAddresses(latLng: LatLng): Single<GoogleGeocodingResponse>
}
