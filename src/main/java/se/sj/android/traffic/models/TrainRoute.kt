/*
 * Wraps an immutable, ordered list of locations along a train's route.
 */
package se.sj.android.traffic.models

import com.melsanor.apputils.common.collect.ImmutableList
import com.melsanor.apputils.common.collect.toImmutableList

data class TrainRoute(val route: ImmutableList<RouteLocation>) {
    /**
     * Recomputed on each access, keeping only locations whose isStation is true, in route order.
     */
    val stations: ImmutableList<RouteLocation>
        get() = route
            .filter { it.isStation }
            .toImmutableList()
}
