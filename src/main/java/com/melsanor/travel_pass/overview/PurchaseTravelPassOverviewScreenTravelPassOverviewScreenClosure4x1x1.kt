/*
 * Lazy list item content that draws the travel pass card, choosing the card theme from the offer's
 * card image.
 */
package com.melsanor.travel_pass.overview

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import se.sj.android.fagus.model.shared.TravelPassOffer
import se.sj.android.ui.compose.components.travel_pass.TravelPassCardTheme
import se.sj.android.ui.compose.components.travel_pass.TravelPassScaffold

internal class PurchaseTravelPassOverviewScreenTravelPassOverviewScreenClosure4x1x1(
    private val travelPass: TravelPassOffer,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // Only the card theme is passed here, so at this call the card's look depends solely on
        // the captured offer's card image.
        TravelPassScaffold(
            cardTheme = TravelPassCardTheme.fromCardImage(travelPass.cardImage),
        )
    }
}
