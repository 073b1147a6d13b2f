// Stand-in for the barcode area of the year card validation card, which the recovered tree lacks.
package se.sj.android.features.yearcard.validate_year_card

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import se.sj.android.features.yearcard.R
import se.sj.android.features.yearcard.movingo.validate.BarcodeArea

/**
 * Maps the view model's barcode state onto BarcodeArea. The barcode and hasExpired come only from
 * the Barcode state, and hasExpired is false in every other state because of the == true check.
 * hasFailed is true only for Error. Any other state gives no barcode and no failure. Retrying
 * calls onRefreshBarcode.
 */
@Composable
internal fun barcodeContent(
    barcodeState: ValidateYearCardViewModel.BarcodeState,
    onRefreshBarcode: () -> Unit,
) = BarcodeArea(
    barcode = (barcodeState as? ValidateYearCardViewModel.BarcodeState.Barcode)?.barcode,
    hasExpired = (barcodeState as? ValidateYearCardViewModel.BarcodeState.Barcode)?.hasExpired == true,
    hasFailed = barcodeState == ValidateYearCardViewModel.BarcodeState.Error,
    retryLabel = stringResource(R.string.resplus_ticket_unableToRefreshBarcode_error_label),
    onRetry = onRefreshBarcode,
)
