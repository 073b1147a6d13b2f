/*
 * Carries an optional discount code. It parcels the code with a leading int flag so that a null
 * code survives the round trip.
 */
package se.sj.android.api.objects

import android.os.Parcel
import android.os.Parcelable

data class SJAPIDiscountInformation(
    val discountCode: RequiredBasicObject?,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes 0 for an absent code, or 1 followed by the nested code's own parcel data.
        if (discountCode == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            discountCode.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<SJAPIDiscountInformation> {
        override fun createFromParcel(source: Parcel): SJAPIDiscountInformation {
            // A flag of 0 yields null. Any other value reads a RequiredBasicObject from the
            // current parcel position.
            return SJAPIDiscountInformation(
                discountCode = if (source.readInt() == 0) null else RequiredBasicObject.CREATOR.createFromParcel(source)
            )
        }

        override fun newArray(size: Int): Array<SJAPIDiscountInformation?> {
            return arrayOfNulls(size)
        }
    }
}
