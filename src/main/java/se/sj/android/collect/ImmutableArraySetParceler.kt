/*
 * Parcels an ImmutableArraySet through SerializationUtils: writing passes the set as it is, and
 * reading casts the value back to a Set and copies it, with null kept as null.
 */
package se.sj.android.collect

import android.os.Parcel
import kotlinx.parcelize.Parceler
import se.sj.android.util.SerializationUtils

open class ImmutableArraySetParceler<T> : Parceler<ImmutableArraySet<T>?> {

	@Suppress("UNCHECKED_CAST", "USELESS_CAST")
	override fun create(parcel: Parcel): ImmutableArraySet<T>? =
		(SerializationUtils.get().readValue(parcel) as Set<T>?)?.let { ImmutableArraySet.copyOf(it) }

	override fun ImmutableArraySet<T>?.write(parcel: Parcel, flags: Int) {
		SerializationUtils.get().writeValue(parcel, this)
	}
}
