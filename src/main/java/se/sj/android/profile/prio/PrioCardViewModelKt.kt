/*
 * Renders bytes as an Aztec barcode bitmap: the ZXing encoder builds a module matrix, and each set
 * module becomes a black pixel and each unset one a white pixel.
 */
@file:JvmName("PrioCardViewModelKt")

package se.sj.android.profile.prio

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.aztec.encoder.Encoder
import com.google.zxing.common.BitMatrix

fun ByteArray.renderAsBarcode(): Bitmap =
  Encoder.encode(this, 50, 0).matrix.renderAsBitmap()


fun BitMatrix.renderAsBitmap(): Bitmap {
  val pixels = IntArray(width * height)
  for (y in 0 until height) {
    // The layout is row-major, so pixel (x, y) sits at y * width + x, as createBitmap expects.
    val offset = y * width
    for (x in 0 until width) {
      pixels[offset + x] = if (get(x, y)) Color.BLACK else Color.WHITE
    }
  }
  return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)

}
