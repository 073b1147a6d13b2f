/*
 * Declares the source of local-traffic journeys: departures from a location from a given time, and
 * the same departures with repetition governed by a caller-supplied function over an Observable.
 * It also covers trips from a coordinate to a destination, with flags for reading only the cache
 * or forcing a refresh.
 */
package se.sj.android.repositories

import com.melsanor.apputils.common.util.Optional
import com.google.android.gms.maps.model.LatLng
import io.reactivex.Observable
import org.threeten.bp.LocalDateTime
import se.sj.android.connectionguide.to.LocalTrafficJourneys

interface PublicTransportRepository {
    fun observeDepartures(
        locationSjApiId: String,
        fromWhen: LocalDateTime
    ): Observable<Optional<LocalTrafficJourneys>>

    fun observeDeparturesWithConditionalRepeat(
        locationSjApiId: String,
        fromWhen: LocalDateTime,
        delayFunction: (Observable<Any>) -> Observable<Any>
    ): Observable<Optional<LocalTrafficJourneys>>

    fun observeTrips(
        location: LatLng,
        destinationSjApiId: String,
        arrivalTime: LocalDateTime,
        transportCategories: Int?,
        onlyCache: Boolean,
        forceRefresh: Boolean
    ): Observable<LocalTrafficJourneys>
}
