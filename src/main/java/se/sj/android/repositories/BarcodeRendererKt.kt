/*
 * Converts a ZXing bit matrix into an Android bitmap, one pixel per module. Set bits become black
 * and clear bits white, filled row by row, with ARGB_4444 as the default format.
 */
@file:JvmName("BarcodeRendererKt")

package se.sj.android.repositories

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.common.BitMatrix

internal fun BitMatrix.renderAsBitmap(format: Bitmap.Config = Bitmap.Config.ARGB_4444): Bitmap {
    val pixels = IntArray(width * height)
    for (y in 0 until height) {
        val offset = y * width
        for (x in 0 until width) {
            pixels[offset + x] = if (get(x, y)) Color.BLACK else Color.WHITE
        }
    }

    return Bitmap.createBitmap(pixels, width, height, format)
}
