/*
 * Contract for requesting directions between two place strings, answered once as a Single.
 */
package se.sj.android.api.services

import io.reactivex.Single

import se.sj.android.api.objects.GoogleDirectionsResponse

interface GoogleDirectionsService {

	fun getDirections(origin: String, destination: String): Single<GoogleDirectionsResponse>
}
