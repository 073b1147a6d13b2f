package se.sj.android.ticket.travelpass_details

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import se.sj.android.fagus.model.shared.TravelPassCardImage
import se.sj.android.fagus.model.shared.TravelPassCategory
import se.sj.android.fagus.model.shared.TravelPassInstance
import se.sj.android.ticket.shared.travelpass.TravelPass

/**
 * Preview of the details screen for a year card. With lastValidDate null, the validity period has
 * no end date to show. Every callback is a no-op because previews have nothing to navigate to.
 */
internal object ComposableSingletonsTravelPassDetailsScreenKtClosure7 : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Resources come from the current composition's context, so strings resolve in the
        // preview's locale and configuration.
        TravelPassDetailsScreen(
            state = rememberTravelPassDetailsScreenState(
                uiState = UiState(
                    isLoading = false,
                    travelPass = TravelPass.preview(
                        travelPassInstance = TravelPassInstance.preview(
                            cardName = "SJ Årskort Silver Resplus",
                            cardImage = TravelPassCardImage.SjSilver,
                            category = TravelPassCategory.YearCard,
                            lastValidDate = null
                        )
                    )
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
