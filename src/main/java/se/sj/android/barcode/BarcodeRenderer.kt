/*
 * Encodes bytes as an Aztec code with ZXing and turns the bit matrix into a black-and-white
 * Bitmap. The composables show that bitmap as a square Image. The ByteArray overloads remember the
 * rendered bitmap keyed on the array instance, so encoding repeats only when a different array
 * arrives. The sized overload passes a millimetre-derived Dp to the ImageBitmap overload.
 */
package se.sj.android.barcode

import android.graphics.Bitmap
import android.graphics.Color
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp
import com.google.zxing.aztec.encoder.Encoder
import com.google.zxing.common.BitMatrix

@Composable
fun Barcode(
    modifier: Modifier = Modifier,
    barcode: ByteArray,
) {
    val bitmap = remember(barcode) { barcode.renderAsAztecCode().asImageBitmap() }
    Image(
        bitmap = bitmap,
        contentDescription = null,
        modifier = modifier.aspectRatio(1F),
        contentScale = ContentScale.Fit,
        filterQuality = FilterQuality.None,
    )
}

@Composable
fun Barcode(
    modifier: Modifier = Modifier,
    mm: Dp = 30.getMm(),
    barcode: ByteArray,
) {
    val bitmap = remember(barcode){
        barcode.renderAsAztecCode().asImageBitmap()
    }
    Barcode(modifier, mm, bitmap)
}

@Composable
fun Barcode(modifier: Modifier = Modifier,
                 mm: Dp = 40.getMm(),
                 bitmap: ImageBitmap
) {

    Image(
        bitmap = bitmap,
        contentDescription = null,
        modifier = modifier
            .size(mm)
            .aspectRatio(1F),
        contentScale = ContentScale.Fit,
        filterQuality = FilterQuality.None,
    )

}

// Roughly 6.3 dp per millimetre (160 dp per inch / 25.4 mm).
@Composable
fun Int.getMm(): Dp {
    // The result is truncated to whole dp, so 30 gives 189 dp and 40 gives 252 dp.
    val f = this * 6.3F
    return Dp(f.toInt().toFloat())
}

fun ByteArray.renderAsAztecCode(): Bitmap {
    // The arguments ask for at least 50 percent error correction, and a layer count of 0 lets the
    // encoder choose the symbol size.
    val bitMatrix = Encoder.encode(this, 50, 0).matrix
    return renderAsBitmap(bitMatrix)
}

private fun renderAsBitmap(bitMatrix: BitMatrix): Bitmap {
    val pixels = IntArray(bitMatrix.width * bitMatrix.height)
    for (y in 0 until bitMatrix.height) {
        for (x in 0 until bitMatrix.width) {
            // Pixels are indexed row by row: set modules become black and unset ones white.
            pixels[y * bitMatrix.width + x] = when (bitMatrix[x, y]) {
                true -> Color.BLACK
                else -> Color.WHITE
            }
        }
    }
    return Bitmap.createBitmap(pixels, bitMatrix.width, bitMatrix.height, Bitmap.Config.ARGB_8888)
}
