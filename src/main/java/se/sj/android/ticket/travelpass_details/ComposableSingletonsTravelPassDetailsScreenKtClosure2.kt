package se.sj.android.ticket.travelpass_details

import androidx.compose.runtime.Composable
import se.sj.android.fagus.model.shared.TravelPassInstance
import se.sj.android.ui.compose.components.travel_pass.TravelPassCardTheme

/**
 * Same 10 of 10 case as the hidden-reminder variant, but with showIdCardReminder true, so the two
 * can be compared side by side.
 */
internal object ComposableSingletonsTravelPassDetailsScreenKtClosure2 : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        TripsLeftIndicator(
            travelPassTheme = TravelPassCardTheme.fromCardImage(image = TravelPassInstance.preview().cardImage),
            usedTrips = 10,
            maxTrips = 10,
            idCardReminder = 0,
            showIdCardReminder = true,
            availableTrips = true
        )
    }
}
