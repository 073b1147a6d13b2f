/*
 * Adapts a location flow to the fragment by passing each emitted location, null included, straight
 * to onLocationChanged.
 */
package se.sj.android.stand

import android.location.Location
import kotlinx.coroutines.flow.FlowCollector

internal class LocationCollector(private val fragment: WhereToStandFragment) : FlowCollector<Location?> {

    override suspend fun emit(value: Location?) {
        fragment.onLocationChanged(value)
    }
}
