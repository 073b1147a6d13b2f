/*
 * Renders the full travel pass details screen with the default preview travel pass, already
 * loaded, so the screen can be viewed without any data source.
 */
package se.sj.android.ticket.travelpass_details

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import se.sj.android.ticket.shared.travelpass.TravelPass

internal object ComposableSingletonsTravelPassDetailsScreenKtClosure8 : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // State is built through rememberTravelPassDetailsScreenState from a fixed UiState and the
        // context's resources, and every action callback is an empty lambda, so taps in this
        // preview do nothing.
        TravelPassDetailsScreen(
            state = rememberTravelPassDetailsScreenState(
                uiState = UiState(
                    isLoading = false,
                    travelPass = TravelPass.preview()
                ),
                resources = LocalContext.current.resources
            ),
            onCloseClicked = {},
            onPurchaseTicketWithTravelPass = {},
            onRenewTravelPass = {},
            onValidateYearCard = {},
            onValidateResplus = {},
            onShowFagusMovingoBarcode = {},
            onValidateTravelPass = {},
            onValidateRecruitResplus = {}
        )
    }
}
