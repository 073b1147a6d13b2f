/*
 * Lazy-list item content that renders the travel pass card scaffold, with the card theme derived
 * from the offer's card image. The LazyItemScope argument fits the item signature but is not used.
 */
package se.sj.android.purchase.travel_pass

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
        // The theme is looked up from travelPass.cardImage each time invoke runs.
        TravelPassScaffold(
            cardTheme = TravelPassCardTheme.fromCardImage(travelPass.cardImage),
        )
    }
}
