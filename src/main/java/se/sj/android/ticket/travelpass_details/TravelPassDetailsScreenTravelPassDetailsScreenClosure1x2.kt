/*
 * Renders the single main action under the travel pass details. It lays out a column, padded by
 * the scaffold's padding values, holding the first action whose state flag is true, checked in a
 * fixed order. Each action receives the loaded TravelPass and the matching callback from the
 * constructor.
 */
package se.sj.android.ticket.travelpass_details

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import se.sj.android.ticket.shared.travelpass.TravelPass
import se.sj.android.ticket.travelpass_details.ui.ActionType
import se.sj.android.ticket.travelpass_details.ui.PurchaseTicketWithTravelPassAction
import se.sj.android.ticket.travelpass_details.ui.RenewTravelPassAction
import se.sj.android.ticket.travelpass_details.ui.ShowFagusMovingoBarcodeAction
import se.sj.android.ticket.travelpass_details.ui.ValidateRecruitCardActions
import se.sj.android.ticket.travelpass_details.ui.ValidateYearCardActions

/**
 * The screen's main action for the pass, below the list: renew an expired pass, show the Movingo
 * barcode, validate a year or recruit card, or else book a journey with the pass. Nothing is shown
 * while the pass is loading.
 */
internal class TravelPassDetailsScreenTravelPassDetailsScreenClosure1x2(
  private val state: TravelPassDetailsScreenState,
  private val onShowFagusMovingoBarcode: (TravelPass) -> Unit,
  private val onRenewTravelPass: (TravelPass) -> Unit,
  private val onValidateYearCard: (TravelPass) -> Unit,
  private val onValidateRecruitResplus: (TravelPass) -> Unit,
  private val onValidateResplus: (TravelPass) -> Unit,
  private val onPurchaseTicketWithTravelPass: (TravelPass) -> Unit,
) : @Composable (PaddingValues) -> Unit {
  @Composable
  override fun invoke(paddingValues: PaddingValues) {
    // Returns before the Column is emitted, so paddingValues take effect only once a pass is
    // loaded.
    val travelPass = state.travelPass ?: return
    Column(
      modifier = Modifier
        .fillMaxWidth()
        .padding(paddingValues),
      verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
      // The when takes only the first true branch. An expired pass that would also qualify for the
      // Movingo barcode shows only the renew action, and if every flag is false the column stays
      // empty.
      when {
        // RenewTravelPassAction takes the (TravelPass) -> Unit callback directly, while the
        // purchase branch below wraps its callback into a no-argument lambda bound to this pass.
        state.isExpired -> RenewTravelPassAction(
          onClick = onRenewTravelPass,
          travelPass = travelPass,
          actionType = ActionType.Primary,
        )

        state.shouldShowMovingoAction -> ShowFagusMovingoBarcodeAction(
          onShowFagusMovingoBarcode = onShowFagusMovingoBarcode,
          travelPass = travelPass,
        )

        state.shouldShowValidateYearCardActions -> ValidateYearCardActions(
          travelPass = travelPass,
          onValidateYearCard = onValidateYearCard,
          onValidateResplus = onValidateResplus,
        )

        // The recruit-card actions reuse onValidateYearCard, but their Resplus button gets
        // onValidateRecruitResplus under the onValidateResplus parameter, unlike the year-card
        // branch above.
        state.shouldShowValidateRecruitCardActions -> ValidateRecruitCardActions(
          travelPass = travelPass,
          onValidateYearCard = onValidateYearCard,
          onValidateResplus = onValidateRecruitResplus,
        )

        // Year cards offer booking as a list item instead.
        state.shouldShowPurchaseTicketWithTravelPassAction && !state.shouldShowPurchaseTicketWithYearCard ->
          PurchaseTicketWithTravelPassAction(
            onClick = { onPurchaseTicketWithTravelPass(travelPass) },
            actionType = ActionType.Primary,
          )
      }
    }
  }
}
