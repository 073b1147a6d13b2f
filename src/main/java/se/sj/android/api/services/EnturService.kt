/*
 * Declares a departures lookup for several stop ids from a local date-time.
 */
package se.sj.android.api.services

import io.reactivex.Single
import org.threeten.bp.LocalDateTime
import se.sj.android.api.objects.EnturDepartures

interface EnturService {
    fun getDepartures(enturStopId: List<String>, fromWhen: LocalDateTime): Single<EnturDepartures>
}
