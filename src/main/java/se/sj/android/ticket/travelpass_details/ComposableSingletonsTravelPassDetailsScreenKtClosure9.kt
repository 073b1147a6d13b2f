/*
 * Renders the travel pass details screen for a preview pass whose card image and category are both
 * Movingo, with a validity start two days before now. Other preview fields keep their defaults.
 * The screen state comes from a UiState with isLoading false plus the current context's resources,
 * and none of the callbacks has any effect.
 */
package se.sj.android.ticket.travelpass_details

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import java.time.OffsetDateTime
import se.sj.android.fagus.model.shared.TravelPassCardImage
import se.sj.android.fagus.model.shared.TravelPassCategory
import se.sj.android.fagus.model.shared.TravelPassInstance
import se.sj.android.ticket.shared.travelpass.TravelPass

internal object ComposableSingletonsTravelPassDetailsScreenKtClosure9 : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Read from the system clock each time this content composes, so the start date moves with
        // the current day; on the 10th, for example, the pass starts on the 8th at the same time
        // of day.
        val now = OffsetDateTime.now()
        TravelPassDetailsScreen(
            state = rememberTravelPassDetailsScreenState(
                uiState = UiState(
                    isLoading = false,
                    travelPass = TravelPass.preview(
                        travelPassInstance = TravelPassInstance.preview(
                            cardImage = TravelPassCardImage.Movingo,
                            category = TravelPassCategory.Movingo,
                            validityStartDate = now.minusDays(2L)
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
