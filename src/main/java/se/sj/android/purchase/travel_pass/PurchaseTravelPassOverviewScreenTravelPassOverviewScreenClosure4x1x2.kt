/*
 * Lazy-list item content that shows the travel pass details. The name and product code come from
 * the offer, while the route comes from the screen state, so this item combines the two inputs.
 */
package se.sj.android.purchase.travel_pass

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import se.sj.android.fagus.model.shared.TravelPassOffer
import se.sj.android.purchase.travel_pass.ui.TravelPassDetails

internal class PurchaseTravelPassOverviewScreenTravelPassOverviewScreenClosure4x1x2(
    private val travelPass: TravelPassOffer,
    private val state: TravelPassOverviewScreenState,
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope) {
        TravelPassDetails(
            name = travelPass.name,
            route = state.route,
            productCode = travelPass.productCode,
        )
    }
}
