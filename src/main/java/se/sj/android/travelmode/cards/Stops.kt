// Stand-in written from its callers (the traffic info card previews): preview stops (the source file is missing).
package se.sj.android.travelmode.cards

import se.sj.android.sjmg.model.Stop

internal object Stops {
    val trafficInfo: List<Stop> = listOf(
        Stop.preview().copy(isArrived = true, isDeparted = true),
        Stop.preview(),
        Stop.preview(),
    )

    val cancelledTrafficInfo: List<Stop> = listOf(
        Stop.preview().copy(departure = Stop.preview().departure.copy(isCancelled = true)),
        Stop.preview().copy(arrival = Stop.preview().arrival.copy(isCancelled = true)),
    )
}
