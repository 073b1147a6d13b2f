/*
 * Declares an interface for fetching commute departures by search criteria and for storing,
 * removing and observing CTMData, exposed as RxJava Observables.
 */
package se.sj.android.repositories

import com.melsanor.apputils.common.util.Optional

import io.reactivex.Observable

import org.threeten.bp.LocalDateTime

import se.sj.android.api.objects.Station
import se.sj.android.ctm.commute.data.CTMData
import se.sj.android.ctm.commute.data.CTMDataWrapper
import se.sj.android.ctm.commute.data.CommuteDepartures

interface CTMRepository {

    /**
     * Input for fetchData; dateTime defaults to null when omitted.
     */
    data class CommuteDepartureCriteria(
        val departure: Station,
        val arrival: Station,
        val producerIds: Set<String>,
        val serviceId: String,
        val dateTime: LocalDateTime? = null
    )

    fun fetchData(criteria: CommuteDepartureCriteria): Observable<CommuteDepartures>

    fun removeCommuteData(key: String)

    fun storeCommuteData(ctmData: CTMData)

    /**
     * Optional lets the stream represent a key with no stored data, since RxJava 2 Observables
     * cannot emit null.
     */
    fun observableCommuteData(key: String): Observable<Optional<CTMData>>

    fun observableAggregatedCommuteData(orderId: String): Observable<Optional<CTMDataWrapper>>

    val commuteDataObservable: Observable<List<CTMData>>

    val observableActiveCTMDataWrapper: Observable<Optional<CTMDataWrapper>>

    val observableCTMDataWrapper: Observable<List<CTMDataWrapper>>
}
