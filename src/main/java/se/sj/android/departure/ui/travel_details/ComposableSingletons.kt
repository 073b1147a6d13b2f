/*
 * Holds three ready-made composable lambdas. Each renders a Station row for the Stockholm stop,
 * and they differ only in the deviation passed: none, Deviation.Canceled or Deviation.SoldOut.
 * Each lambda is created once as a property of the nested StationKt object, so callers reuse the
 * same instance.
 */
package se.sj.android.departure.ui.travel_details

import androidx.compose.runtime.Composable
import java.time.LocalDateTime
import se.sj.android.departure.model.Deviation
import se.sj.android.fagus.model.shared.Station as SharedStation

@Suppress("ktlint", "detekt", "all")
internal object ComposableSingletons {

    internal object StationKt {

        /**
         * Plain case with no deviation. LocalDateTime.now() runs every time the lambda composes,
         * so the time shown is the current moment rather than a fixed value.
         */
        @Suppress("ktlint:standard:property-naming")
        val `lambda-1`: @Composable () -> Unit = {
            Station(
                state = TravelDetailsItemState.Station(
                    deviation = null,
                    localDateTime = LocalDateTime.now(),
                    name = SharedStation.Stockholm.name,
                    sameStopPoint = false,
                ),
            )
        }

        /**
         * Same state as lambda-1, but marked Canceled.
         */
        @Suppress("ktlint:standard:property-naming")
        val `lambda-2`: @Composable () -> Unit = {
            Station(
                state = TravelDetailsItemState.Station(
                    deviation = Deviation.Canceled,
                    localDateTime = LocalDateTime.now(),
                    name = SharedStation.Stockholm.name,
                    sameStopPoint = false,
                ),
            )
        }

        /**
         * Same state as lambda-1, but marked SoldOut.
         */
        @Suppress("ktlint:standard:property-naming")
        val `lambda-3`: @Composable () -> Unit = {
            Station(
                state = TravelDetailsItemState.Station(
                    deviation = Deviation.SoldOut,
                    localDateTime = LocalDateTime.now(),
                    name = SharedStation.Stockholm.name,
                    sameStopPoint = false,
                ),
            )
        }
    }
}
