/*
 * Holds a journey's ordered legs as a parcelable value, deriving its endpoints and travel time
 * from the first and last legs.
 */
package se.sj.android.connectionguide.to

import android.os.Parcelable

import com.melsanor.apputils.common.collect.ImmutableList

import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.TypeParceler

import org.threeten.bp.Duration

import se.sj.android.util.SjParceler

@Parcelize
@TypeParceler<ImmutableList<LocalTrafficLeg>, SjParceler>
data class LocalTrafficJourney(val legs: ImmutableList<LocalTrafficLeg>) : Parcelable {

    val origin: LocalTrafficStop?
        get() = legs.firstOrNull()?.origin

    val destination: LocalTrafficStop?
        get() = legs.lastOrNull()?.destination

    // Null when legs are empty or either end lacks a time.
    val duration: Duration?
        get() = origin?.time?.let { origin ->
            destination?.time?.let { destination -> Duration.between(origin, destination) }
        }
}
