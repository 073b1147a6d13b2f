/*
 * Lazy-list item content that renders passenger information from the passenger part of the screen
 * state, ignoring the item scope.
 */
package se.sj.android.purchase.travel_pass

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal class PurchaseTravelPassOverviewScreenTravelPassOverviewScreenClosure4x3(
    private val state: TravelPassOverviewScreenState,
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope) {
        PassengerInfo(
            state = state.passenger,
        )
    }
}
