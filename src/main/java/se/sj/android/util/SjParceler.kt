/*
 * Reads and writes parcel values through the object returned by SerializationUtils.get(), so both
 * directions share one format.
 */
package se.sj.android.util

import android.os.Parcel

import kotlinx.parcelize.Parceler

/**
 * For custom serialization in parcels.
 */
object SjParceler : Parceler<Any?> {
    override fun create(parcel: Parcel): Any? {
        return SerializationUtils.get().readValue(parcel)
    }

    override fun Any?.write(parcel: Parcel, flags: Int) {
        SerializationUtils.get().writeValue(parcel, this)
    }
}
