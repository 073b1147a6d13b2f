package se.sj.android.ticket.travelpass_details

import androidx.compose.runtime.Composable
import se.sj.android.fagus.model.shared.TravelPassInstance
import se.sj.android.ui.compose.components.travel_pass.TravelPassCardTheme

/**
 * Preview content with every trip used (10 of 10) on a card that has not expired, so the used-up
 * indicator shows.
 */
internal object ComposableSingletonsTravelPassDetailsScreenKtClosure10 : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        TripsLeftIndicator(
            cardTheme = TravelPassCardTheme.fromCardImage(TravelPassInstance.preview().cardImage),
            currentValue = 10,
            maximumValue = 10,
            remainingTrips = 0,
            isCardExpired = false,
            isCardActive = true
        )
    }
}
