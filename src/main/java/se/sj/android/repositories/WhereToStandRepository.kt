/*
 * Declares the source of where-to-stand info for a single seat, streamed to callers as an RxJava
 * Observable.
 */
package se.sj.android.repositories

import io.reactivex.Observable
import java.time.LocalDate
import java.time.ZonedDateTime
import se.sj.android.stand.WhereToStandInfo

interface WhereToStandRepository {
    /**
     * Takes the key fields plus departure and arrival times.
     */
    fun observeWhereToStand(
        trainNumber: String,
        cannonicalSjApiId: String,
        departureDate: LocalDate,
        carriageId: String,
        seatNumber: String,
        departureDateTime: ZonedDateTime,
        arrivaleDateTime: ZonedDateTime
    ): Observable<WhereToStandInfo>
}
