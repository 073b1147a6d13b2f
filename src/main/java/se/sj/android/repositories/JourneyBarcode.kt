/*
 * Pairs a barcode bitmap with its text form; either may be null.
 */
package se.sj.android.repositories

import android.graphics.Bitmap

data class JourneyBarcode(
    val bitmap: Bitmap?,
    val asText: String?
)
