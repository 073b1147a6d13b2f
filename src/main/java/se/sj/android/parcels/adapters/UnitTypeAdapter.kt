/*
 * Meets the TypeAdapter contract for Unit while writing and reading nothing.
 */
package se.sj.android.parcels.adapters

import android.os.Parcel
import paperparcel.TypeAdapter

class UnitTypeAdapter : TypeAdapter<Unit> {
    override fun writeToParcel(value: Unit, parcel: Parcel, flags: Int) = Unit

    override fun readFromParcel(parcel: Parcel): Unit = Unit
}
