/*
 * Tells money pricing from points pricing, and parcels each value by its constant name. Renaming a
 * constant therefore breaks reading parcels written under the old name.
 */
package se.sj.android.fagus.model.shared

import android.os.Parcel
import android.os.Parcelable

enum class PriceType : Parcelable {
    MONEY, POINTS;

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(name)

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<PriceType> {
            // A null string fails at !!, and an unknown name makes valueOf throw
            // IllegalArgumentException.
            override fun createFromParcel(parcel: Parcel): PriceType = PriceType.valueOf(parcel.readString()!!)
            override fun newArray(size: Int): Array<PriceType?> = arrayOfNulls(size)
        }
    }
}
