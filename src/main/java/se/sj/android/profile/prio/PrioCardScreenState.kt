/*
 * Holds the immutable data that the prio card screen displays.
 */
package se.sj.android.profile.prio

import android.graphics.Bitmap
import se.sj.android.profile.repository.PrioLevel

/**
 * The barcode bitmap may be null.
 */
data class PrioCardScreenState(
    val name: String,
    val prioLevel: PrioLevel,
    val barcode: Bitmap?,
    val cardNumber: String,
    val pinCode: String,
)
