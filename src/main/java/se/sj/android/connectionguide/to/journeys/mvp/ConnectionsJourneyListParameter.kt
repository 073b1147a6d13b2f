/*
 * Parcelable arguments for the journey list, naming the destination, the arrival time, the journey
 * and order ids, and the start address. isLocalTrafficZone defaults to false.
 */
package se.sj.android.connectionguide.to.journeys.mvp

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import org.threeten.bp.LocalDateTime
import se.sj.android.connectionguide.to.search.PersistableAddress

@Parcelize
data class ConnectionsJourneyListParameter(
    val destinationName: String,
    val destinationSjApiId: String,
    val arrivalTime: LocalDateTime,
    val journeyId: String,
    val orderId: String,
    val isLocalTrafficZone: Boolean = false,
    val address: PersistableAddress,
) : Parcelable
