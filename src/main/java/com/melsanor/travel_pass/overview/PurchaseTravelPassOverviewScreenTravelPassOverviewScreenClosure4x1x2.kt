/*
 * Lazy list item content that shows travel pass details, combining the offer's name and product
 * code with the route from the screen state.
 */
package com.melsanor.travel_pass.overview

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.melsanor.travel_pass.ui.TravelPassDetails

import se.sj.android.fagus.model.shared.TravelPassOffer

internal class PurchaseTravelPassOverviewScreenTravelPassOverviewScreenClosure4x1x2(
    private val travelPass: TravelPassOffer,
    private val state: TravelPassOverviewScreenState,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // The offer is captured as a non-null value, separate from the nullable state.travelPass,
        // so this item always has a name and product code to show.
        TravelPassDetails(
            travelPassName = travelPass.name,
            route = state.route,
            productCode = travelPass.productCode,
        )
    }
}
