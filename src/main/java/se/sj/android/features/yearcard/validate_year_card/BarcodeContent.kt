// Stand-in for the barcode area of the year card validation card, which the recovered tree lacks.
package se.sj.android.features.yearcard.validate_year_card

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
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

@Composable
internal fun barcodeContent(
    barcodeState: ValidateYearCardViewModel.BarcodeState,
    onRefreshBarcode: () -> Unit,
) {
    Box(
        modifier = Modifier.fillMaxWidth().aspectRatio(1f),
        contentAlignment = Alignment.Center,
    ) {
        when (barcodeState) {
            ValidateYearCardViewModel.BarcodeState.Loading -> CircularProgressIndicator(color = Color.Black)

            is ValidateYearCardViewModel.BarcodeState.Barcode -> Image(
                bitmap = barcodeState.barcode.asImageBitmap(),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth(),
                alpha = if (barcodeState.hasExpired) 0.2f else 1f,
                filterQuality = FilterQuality.None,
            )

            ValidateYearCardViewModel.BarcodeState.Error -> TextButton(
                onClick = onRefreshBarcode,
                colors = ButtonDefaults.textButtonColors(contentColor = Color.Black),
            ) {
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                ) {
                    Icon(Icons.Default.Refresh, null)
                    Text(
                        stringResource(R.string.resplus_ticket_unableToRefreshBarcode_error_label),
                        textAlign = TextAlign.Center,
                    )
                }
            }
        }
    }
}
