/*
 * Parcels an Optional by handing its value to the item adapter, or null when the Optional is
 * absent or is itself null.
 */
package se.sj.android.parcels.adapters

import android.os.Parcel
import com.melsanor.apputils.common.util.Optional
import paperparcel.TypeAdapter

class OptionalTypeAdapter<T : Any>(private val itemAdapter: TypeAdapter<T>) : TypeAdapter<Optional<T>> {

    override fun writeToParcel(optional: Optional<T>?, parcel: Parcel, flags: Int) {
        itemAdapter.writeToParcel(optional?.value, parcel, flags)
    }

    /**
     * Any null read back becomes Optional.Empty, so a null Optional comes back as Empty.
     */
    override fun readFromParcel(parcel: Parcel): Optional<T> {
        val item = itemAdapter.readFromParcel(parcel)
        return if (item == null) Optional.Empty else Optional.Present(item)
    }
}
