/*
 * Carries a route subscription's settings through a Parcel: station ids, an inclusive time window,
 * weekdays and excluded train numbers, with custom parcelers for the time and set types.
 */
package se.sj.android.traffic.subscriptions.departures

import android.os.Parcelable

import com.melsanor.apputils.common.collect.ImmutableEnumSet

import java.time.DayOfWeek
import java.time.LocalTime

import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.TypeParceler
import kotlinx.parcelize.WriteWith

import se.sj.android.collect.ImmutableArraySet
import se.sj.android.collect.ImmutableArraySetOfStringParceler
import se.sj.android.util.ImmutableEnumSetOfDayOfWeek
import se.sj.android.util.SjParceler

@Parcelize
@TypeParceler<LocalTime, SjParceler>()
data class RouteSubscriptionDeparturesParameter(
    val fromStationId: String,
    val toStationId: String,
    val fromTime: LocalTime,
    val toTime: LocalTime,
    val weekdays: @WriteWith<ImmutableEnumSetOfDayOfWeek> ImmutableEnumSet<DayOfWeek>,
    val excludedTrainNumbers: @WriteWith<ImmutableArraySetOfStringParceler> ImmutableArraySet<String>,
) : Parcelable {
    // Construction throws IllegalArgumentException for an empty weekday set or a window that ends
    // before it starts. Equal fromTime and toTime are allowed.
    init {
        require(weekdays.isNotEmpty())
        require(fromTime <= toTime)
    }
}
