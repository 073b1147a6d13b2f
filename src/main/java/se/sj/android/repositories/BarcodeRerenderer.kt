/*
 * Contract for renderers that can draw data again, as AztecRenderer does.
 */
package se.sj.android.repositories

import android.graphics.Bitmap
import okio.ByteString

interface BarcodeRerenderer {
    fun reRender(barcodeData: ByteString): Bitmap
}
