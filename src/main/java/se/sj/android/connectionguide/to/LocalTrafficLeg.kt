/*
 * Models one leg of a local-traffic journey as an ordered list of stops and derives its origin,
 * destination, duration and transport category from that list. The stop list is parcelled through
 * SjParceler.
 */
package se.sj.android.connectionguide.to

import android.os.Parcelable

import com.melsanor.apputils.common.collect.ImmutableList

import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.TypeParceler

import org.threeten.bp.Duration

import se.sj.android.util.SjParceler

@Parcelize
@TypeParceler<ImmutableList<LocalTrafficStop>, SjParceler>()
data class LocalTrafficLeg(
    val stops: ImmutableList<LocalTrafficStop>,
    val distance: Int?,
    val transportNumber: String?,
    val direction: String?,
    private val type: String?,
    val transportCategory: Int?,
    val publicTransportLineColor: Int
) : Parcelable {
    val origin: LocalTrafficStop? get() = stops.firstOrNull()
    val destination: LocalTrafficStop? get() = stops.lastOrNull()
    // Null when either end has no stop, as with an empty list. A single stop is both origin and
    // destination, so the duration is zero.
    val duration: Duration? get() {
        val start = origin?.time
        val end = destination?.time
        return if (start != null && end != null) Duration.between(start, end) else null
    }
    // A null transportCategory becomes -1, which no constant lists, so the result is null. Id 2
    // resolves to TRAIN.
    val category: TransportCategory? get() = TransportCategory.values().find { category ->
        (transportCategory ?: -1) in category.ids
    }
}
