/*
 * Declares lookups of timetable popup texts, info texts and multiride info texts, each keyed by a
 * category string and returned as an RxJava Single.
 */
package se.sj.android.repositories

import io.reactivex.Single

interface DisturbanceTextRepository {
    fun getTimetableInfoIntermediate(category: String): Single<String>
    fun shouldShowTimetablePopupIntermediate(category: String): Single<Boolean>
    /**
     * Unlike the getters, this returns nothing, so callers get no completion or error signal.
     */
    fun markTimetablePopupIntermediateAsUnwanted(category: String)
    fun getTimetablePopupIntermediate(category: String): Single<String>
    fun getTimetableInfoArrivalDeparture(category: String): Single<String>
    fun shouldShowTimetablePopupArrivalDeparture(category: String): Single<Boolean>
    fun getTimetablePopupArrivalDeparture(category: String): Single<String>
    fun markTimetablePopupArrivalDepartureAsUnwanted(category: String)
    fun getMultirideInfo30(category: String): Single<String>
    fun getMultirideInfo90(category: String): Single<String>
    fun getMultirideInfoYear(category: String): Single<String>
    fun getMultirideInfoOther(category: String): Single<String>
}
