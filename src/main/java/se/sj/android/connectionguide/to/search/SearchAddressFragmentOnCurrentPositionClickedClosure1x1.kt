/*
 * Flow collector that passes each Location emitted to it to the fragment presenter's
 * storeCurrentLocation.
 */
package se.sj.android.connectionguide.to.search

import android.location.Location
import kotlinx.coroutines.flow.FlowCollector

internal class SearchAddressFragmentOnCurrentPositionClickedClosure1x1(
    private val fragment: SearchAddressFragment,
) : FlowCollector<Location> {
    override suspend fun emit(value: Location) {
        fragment.presenter.storeCurrentLocation(value)
    }
}
