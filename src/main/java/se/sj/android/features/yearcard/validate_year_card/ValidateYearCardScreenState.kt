/*
 * Immutable UI state for the year card validation screen. It holds the barcode status, loading and
 * refresh flags, the travel pass and an optional error dialog. Two display strings are derived
 * from the travel pass.
 */
package se.sj.android.features.yearcard.validate_year_card

import java.time.format.DateTimeFormatter
import java.util.Locale
import se.sj.android.fagus.model.shared.TravelPassInstance
import se.sj.android.ui.compose.components.dialog.ErrorDialogState
import se.sj.android.util.Application
import se.sj.android.util.PresentationUtils

internal data class ValidateYearCardScreenState(
    val barcodeState: ValidateYearCardViewModel.BarcodeState,
    val isLoading: Boolean,
    val travelPass: TravelPassInstance?,
    val isRefreshingBarcode: Boolean,
    val unableToRefreshBarcode: Boolean,
    val errorDialog: ErrorDialogState?,
) {
    /**
     * Recomputed on every read, and null when there is no travel pass or the formatter yields
     * null.
     */
    val cardNumber: String?
        get() = PresentationUtils.formatDiscountInstance(travelPass?.cardNumber)?.toString()

    /**
     * Returns null unless both validityStartDate and lastValidDate exist. The start is converted
     * with toLocalDate, and both ends are joined as "d LLLL yyyy - d LLLL yyyy", where LLLL is the
     * locale's standalone full month name.
     */
    fun getTravelPassValidityDateString(locale: Locale = Application.getApplicationLocale()): String? {
        val datePattern = DateTimeFormatter.ofPattern("d LLLL yyyy", locale)
        return travelPass?.validityStartDate?.let { dateFrom ->
                travelPass.lastValidDate?.let { dateTo -> dateFrom.toLocalDate() to dateTo }
            }
            ?.let { (dateFrom, dateTo) ->
                "${dateFrom.format(datePattern)} - ${dateTo.format(datePattern)}"
            }
    }
}
