package se.sj.android.ticket.travelpass_details

import androidx.compose.runtime.Composable
import se.sj.android.fagus.model.shared.TravelPassInstance
import se.sj.android.ui.compose.components.travel_pass.TravelPassCardTheme

/**
 * Same 10 of 10 case as the no-trips-left variant, but with the card expired, so the two can be
 * compared side by side.
 */
internal object ComposableSingletonsTravelPassDetailsScreenKtClosure2 : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        TripsLeftIndicator(
            cardTheme = TravelPassCardTheme.fromCardImage(TravelPassInstance.preview().cardImage),
            currentValue = 10,
            maximumValue = 10,
            remainingTrips = 0,
            isCardExpired = true,
            isCardActive = true
        )
    }
}
