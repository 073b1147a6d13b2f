// Stand-in for the barcode area of the Movingo validation card, which the recovered tree lacks.
package se.sj.android.features.yearcard.movingo.validate

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import se.sj.android.features.yearcard.R

/**
 * Turns a BarcodeState into BarcodeArea arguments. A Barcode state supplies the bitmap and its
 * expiry flag, and the Error state sets hasFailed. Any other state leaves both unset, which
 * BarcodeArea shows as a spinner. The safe casts yield null for non-Barcode states, so comparing
 * hasExpired with true turns that null into false.
 */
@Composable
internal fun barcodeFooterContent(
    barcodeState: ValidateMovingoViewModel.BarcodeState,
    onUpdateBarcode: () -> Unit,
) = BarcodeArea(
    barcode = (barcodeState as? ValidateMovingoViewModel.BarcodeState.Barcode)?.barcode,
    hasExpired = (barcodeState as? ValidateMovingoViewModel.BarcodeState.Barcode)?.hasExpired == true,
    hasFailed = barcodeState == ValidateMovingoViewModel.BarcodeState.Error,
    retryLabel = stringResource(R.string.movingoMissingOperatorsCard_retryAction),
    onRetry = onUpdateBarcode,
)

/** The square barcode area of a validation card: a spinner while loading, the barcode (dimmed once expired), or a retry button. */
@Composable
internal fun BarcodeArea(
    barcode: Bitmap?,
    hasExpired: Boolean,
    hasFailed: Boolean,
    retryLabel: String,
    onRetry: () -> Unit,
) {
    // fillMaxWidth with aspectRatio(1f) makes the box as tall as it is wide; for example, a 320 dp
    // wide box is also 320 dp tall.
    Box(
        modifier = Modifier.fillMaxWidth().aspectRatio(1f),
        contentAlignment = Alignment.Center,
    ) {
        // Branches are checked in order. A present bitmap wins even if hasFailed is also true, and
        // the spinner shows only when there is neither a bitmap nor a failure.
        when {
            // An expired barcode stays visible at 20 percent opacity. FilterQuality.None scales
            // the bitmap without smoothing, so its modules keep hard edges when enlarged.
            barcode != null -> Image(
                bitmap = barcode.asImageBitmap(),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                alpha = if (hasExpired) 0.2f else 1f,
                filterQuality = FilterQuality.None,
            )

            // The whole icon-and-label column sits inside the button, so tapping either part calls
            // onRetry.
            hasFailed -> TextButton(
                onClick = onRetry,
                colors = ButtonDefaults.textButtonColors(contentColor = Color.Black),
            ) {
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                ) {
                    // The icon has no content description because the text below it labels the
                    // action.
                    Icon(Icons.Default.Refresh, null)
                    Text(retryLabel, textAlign = TextAlign.Center)
                }
            }

            else -> CircularProgressIndicator(color = Color.Black)
        }
    }
}
