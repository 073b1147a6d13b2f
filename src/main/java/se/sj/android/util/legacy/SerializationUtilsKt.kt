@file:JvmName("SerializationUtilsKt")

package se.sj.android.util.legacy

import android.os.Parcelable

/**
 * Get the size of this parcelable when written to a parcel.
 *
 * Note: this is only for debugging purposes.
 */
fun Parcelable.parceledSize(): Int = SerializationUtils.parcelableSize(this)
