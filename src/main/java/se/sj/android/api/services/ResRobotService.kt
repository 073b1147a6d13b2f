/*
 * Requests departures from a station id and trips to a destination id, each as one RxJava Single.
 */
package se.sj.android.api.services

import io.reactivex.Single
import org.threeten.bp.LocalDateTime
import se.sj.android.api.objects.ResRobotDepartures
import se.sj.android.api.objects.ResRobotTripList

interface ResRobotService {

    fun getDepartures(
        sjApiId: String,
        products: Int,
        fromWhen: LocalDateTime,
    ): Single<ResRobotDepartures>

    /**
     * Only destId is non-null; the origin coordinates arrive as strings.
     */
    fun getTrips(
        originLat: String?,
        originLong: String?,
        destId: String,
        arrivalTime: LocalDateTime?,
        transportCategories: Int?,
    ): Single<ResRobotTripList>
}
