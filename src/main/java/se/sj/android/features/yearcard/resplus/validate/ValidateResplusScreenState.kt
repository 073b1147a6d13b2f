/*
 * Immutable snapshot of the screen's data: pass, barcode state, operator, tickets, refresh flags
 * and error dialog. Derived values are recomputed from these fields on each access instead of
 * being stored.
 */
package se.sj.android.features.yearcard.resplus.validate

import java.time.format.DateTimeFormatter
import java.util.Locale

import se.sj.android.fagus.model.shared.TravelPassInstance
import se.sj.android.features.yearcard.resplus.ResplusOperator
import se.sj.android.features.yearcard.validate_year_card.YearCardRepository
import se.sj.android.ui.compose.components.dialog.ErrorDialogState
import se.sj.android.util.Application

data class ValidateResplusScreenState(
    val travelPass: TravelPassInstance?,
    val barcodeState: ValidateResplusViewModel.BarcodeState,
    val resplusOperator: ResplusOperator?,
    val operatorTickets: List<YearCardRepository.ResplusTicket>,
    val isRefreshingBarcode: Boolean,
    val unableToRefreshBarcode: Boolean,
    val errorDialog: ErrorDialogState?,
    val operatorId: String,
    val favouriteResplusOperatorIds: Set<String>,
) {
    /**
     * Finds the first ticket whose pid equals the operator's pid and returns its first id. The
     * result is null when no ticket matches or the ticket has no ids.
     */
    val ticketId: String?
        get() = operatorTickets
            .find { it.pid == resplusOperator?.pid }
            ?.ticketIds?.firstOrNull()

    val isResplusOperatorFavourite: Boolean
        get() = operatorId in favouriteResplusOperatorIds

    /**
     * Returns null unless both dates exist. Each date prints as day, standalone full month name
     * and year, and the two are joined by an em dash.
     */
    fun travelPassValidityDateString(locale: Locale = Application.getApplicationLocale()): String? {
        val formatter = DateTimeFormatter.ofPattern("d LLLL yyyy", locale)
        // Only the start value needs toLocalDate() before formatting.
        val validityStartDate = travelPass?.validityStartDate ?: return null
        val lastValidDate = travelPass.lastValidDate ?: return null

        return "${validityStartDate.toLocalDate().format(formatter)}—${
            lastValidDate.format(
                formatter,
            )
        }"
    }
}
