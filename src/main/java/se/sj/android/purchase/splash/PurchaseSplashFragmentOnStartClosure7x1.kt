/*
 * Collects travel pass instances and hands each card image, null when no instance, to the splash
 * adapter's search icon.
 */
package se.sj.android.purchase.splash

import kotlinx.coroutines.flow.FlowCollector

import se.sj.android.fagus.model.shared.TravelPassInstance

internal class PurchaseSplashFragmentOnStartClosure7x1(
    private val fragment: PurchaseSplashFragment,
) : FlowCollector<TravelPassInstance?> {
    override suspend fun emit(travelPassInstance: TravelPassInstance?) {
        // Throws if the fragment's adapter is null when a value arrives.
        fragment.adapter!!.setTravelPassIcon(travelPassInstance?.cardImage)
    }
}
