// Stand-in for the travel pass barcode card, which the recovered tree lacks: a white card showing the card number and the Aztec barcode.
package se.sj.android.features.yearcard.validate_travel_pass.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.unit.dp
import okio.ByteString.Companion.decodeBase64
import se.sj.android.features.yearcard.ui.mm
import se.sj.android.features.yearcard.util.renderAsBarcode

/**
 * The whole card is clickable and calls onRefresh. Inside are the grouped card number and, when
 * the barcode string can be turned into a bitmap, the square barcode image.
 */
@Composable
internal fun BarcodeCard(
    modifier: Modifier = Modifier,
    barcode: String?,
    cardNumber: String,
    onRefresh: () -> Unit,
) {
    // Decoding and rendering run again only when the barcode string changes. A null string, or one
    // that decodeBase64 cannot read, gives a null bitmap and no image.
    val bitmap = remember(barcode) { barcode?.decodeBase64()?.renderAsBarcode() }
    Card(
        onClick = onRefresh,
        modifier = modifier,
        colors = CardDefaults.elevatedCardColors(containerColor = Color.White),
        elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
    ) {
        Column(
            modifier = Modifier.width(40.mm).padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center,
        ) {
            // Splits the number into groups of four characters joined by spaces. For example,
            // "1234567890" becomes "1234 5678 90", and an empty number gives an empty text.
            Text(
                text = cardNumber.chunked(4).joinToString(separator = " "),
                color = Color.Black.copy(alpha = 0.6f),
                style = MaterialTheme.typography.bodySmall,
            )
            Spacer(modifier = Modifier.height(16.dp))
            // Without a bitmap the card shows only the number, with no placeholder.
            // FilterQuality.None keeps the barcode's edges sharp when it is scaled to full width.
            if (bitmap != null) {
                Image(
                    bitmap = bitmap.asImageBitmap(),
                    contentDescription = null,
                    modifier = Modifier.fillMaxWidth().aspectRatio(1f),
                    filterQuality = FilterQuality.None,
                )
            }
        }
    }
}
