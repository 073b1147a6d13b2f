/*
 * Successful barcode render result that carries the rendered bitmap.
 */
package se.sj.android.repositories

import android.graphics.Bitmap

data class RenderedBarcodeResult(val bitmap: Bitmap) : BarcodeRenderResult()
