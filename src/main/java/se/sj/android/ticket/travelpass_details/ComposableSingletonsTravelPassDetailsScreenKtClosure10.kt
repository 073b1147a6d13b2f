package se.sj.android.ticket.travelpass_details

import androidx.compose.runtime.Composable
import se.sj.android.fagus.model.shared.TravelPassInstance
import se.sj.android.ui.compose.components.travel_pass.TravelPassCardTheme

/**
 * Preview content with every trip used (10 of 10) and the ID card reminder hidden, so the used-up
 * indicator shows without the reminder.
 */
internal object ComposableSingletonsTravelPassDetailsScreenKtClosure10 : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        TripsLeftIndicator(
            travelPassTheme = TravelPassCardTheme.fromCardImage(image = TravelPassInstance.preview().cardImage),
            usedTrips = 10,
            maxTrips = 10,
            idCardReminder = 0,
            showIdCardReminder = false,
            availableTrips = true
        )
    }
}
