/*
 * Holds the state of the Movingo validation screen and derives display values from it: the card
 * number in groups, the operators flagged as missing in the barcode, and a validity range. Each
 * derived value is recomputed on every read from the ticket's participants and the travel pass.
 */
package se.sj.android.features.yearcard.movingo.validate

import java.time.format.DateTimeFormatter
import java.util.Locale
import se.sj.android.fagus.model.shared.TravelPassInstance
import se.sj.android.features.yearcard.movingo.MovingoParticipant
import se.sj.android.ui.compose.components.dialog.ErrorDialogState
import se.sj.android.util.Application

data class ValidateMovingoScreenState(
    val isLoading: Boolean,
    val barcodeState: ValidateMovingoViewModel.BarcodeState,
    val ticket: MovingoTicketState,
    val travelPass: TravelPassInstance?,
    val isRefreshingTicketPayload: Boolean,
    val unableToRefreshTicketPayload: Boolean,
    val errorDialog: ErrorDialogState?,
) {

    // Card number split into groups of four digits
    val cardNumber: String?
        get() = this.travelPass?.cardNumber
            ?.chunked(4)
            ?.joinToString(separator = " ")

    /**
     * False both when participants is null and when no participant is flagged.
     */
    val hasOperatorsMissingInBarcode: Boolean
        get() = ticket.participants?.any { it.missingInBarcode }
            ?: false

    /**
     * Empty when participants is null. Names keep the participants' order, and duplicates are
     * kept.
     */
    val operatorsMissingInBarcode: List<String>
        get() = ticket.participants
            ?.filter { it.missingInBarcode }
            ?.map(MovingoParticipant::operatorName)
            ?: emptyList()

    fun getTravelPassValidityDateString(locale: Locale = Application.getApplicationLocale()): String? {
        // Uses "LLLL", the standalone month name, so the month follows the given locale.
        val formatter = DateTimeFormatter.ofPattern("d LLLL yyyy", locale)
        return travelPass?.let {
            // Yields "start - end" only when the pass, its start date and lastValidDate are all
            // present. Otherwise it yields null. The start is converted with toLocalDate() first,
            // while lastValidDate is formatted as it stands.
            it.validityStartDate?.toLocalDate()
                ?.format(formatter)
                ?.let { firstValidDate ->
                    travelPass.lastValidDate?.format(formatter)
                        ?.let { lastValidDate -> "$firstValidDate - $lastValidDate" }
                }
        }
    }
}
