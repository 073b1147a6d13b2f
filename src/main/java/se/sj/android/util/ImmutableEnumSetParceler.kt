/*
 * Parcels nullable ImmutableEnumSet values by delegating to the generic value read and write of
 * SerializationUtils.
 */
package se.sj.android.util

import android.os.Parcel
import com.melsanor.apputils.common.collect.ImmutableEnumSet
import kotlinx.parcelize.Parceler

open class ImmutableEnumSetParceler<E : Enum<E>> : Parceler<ImmutableEnumSet<E>?> {
    override fun create(parcel: Parcel): ImmutableEnumSet<E>? {
        // The value read back is cast unchecked to Set<E>; a null read gives a null set rather
        // than an empty one, and anything else goes through ImmutableEnumSet.copyOf.
        @Suppress("UNCHECKED_CAST")
        val value = SerializationUtils.get().readValue(parcel) as Set<E>?
        return value?.let { ImmutableEnumSet.copyOf(it) }
    }

    override fun ImmutableEnumSet<E>?.write(parcel: Parcel, flags: Int) {
        val value: ImmutableEnumSet<E>? = this
        SerializationUtils.get().writeValue(parcel, value)
    }
}
