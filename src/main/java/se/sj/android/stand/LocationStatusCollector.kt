/*
 * Turns each status from the location manager into a banner update on the fragment, passing on
 * only whether permission is missing.
 */
package se.sj.android.stand

import kotlinx.coroutines.flow.FlowCollector
import se.sj.android.util.NewFragmentScopedLocationManager.Status

internal class LocationStatusCollector(private val fragment: WhereToStandFragment) : FlowCollector<Status> {
    override suspend fun emit(value: Status) = fragment.updateLocationBanner(value.permissionMissing)
}
