/*
 * Reads, writes and removes the optional time at station kept for each journey id. The plain
 * select yields TimeAtStationForJourney, and the generic select yields any mapped type.
 */
package se.sj.android.persistence.model

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

interface TimeAtStationForJourneyQueries : Transacter {
    fun <T : Any> selectTimeAtStation(journeyId: String, mapper: (journeyId: String, timeAtStation: Long?) -> T):
            Query<T>

    fun selectTimeAtStation(journeyId: String): Query<TimeAtStationForJourney>

    fun insertTimeAtStation(journeyId: String, timeAtStation: Long?)

    fun deleteTimeAtStation(journeyId: String)

    fun deleteAll()
}
