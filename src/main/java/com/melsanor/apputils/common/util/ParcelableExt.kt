package com.melsanor.apputils.common.util

import android.os.Parcel
import android.os.Parcelable
import com.melsanor.apputils.common.BonAppUtilsConfiguration
import timber.log.Timber

/**
 * Calculates the byte size of the parcel representation of this [Parcelable].
 *
 * Expensive, should only be used for debugging!
 */
fun Parcelable.parceledSize(): Int {
    // This is expensive so should only be used for debugging and testing
    if (!BonAppUtilsConfiguration.DEBUG) {
        Timber.w("parcelableSize should only be used for debugging")
    }
    val parcelSize: Int
    // The parcel comes from the shared pool, so it must be recycled even if writeToParcel throws;
    // the finally block guarantees that.
    val parcel = Parcel.obtain()
    try {
        writeToParcel(parcel, 0)
        // dataSize is the number of bytes written so far, read before recycle clears the parcel.
        parcelSize = parcel.dataSize()
    } finally {
        parcel.recycle()
    }
    return parcelSize
}
