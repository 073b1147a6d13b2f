/*
 * Wraps optional not-valid-for-change-departure info and parcels it behind a presence flag.
 * writeToParcel writes 0 for null, or writes 1 followed by the nested object's own fields. Creator
 * reads the flag to decide whether to delegate to the nested CREATOR.
 */
package se.sj.android.api.objects

import android.os.Parcel
import android.os.Parcelable

data class SJAPIChangeDepartureInformation(
    val notValidForChangeDeparture: SJAPIChangeDepartureInformationNotValidInfo?
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        if (null == notValidForChangeDeparture) {
            out.writeInt(0)
        } else {
            out.apply {
                writeInt(1)
                notValidForChangeDeparture.writeToParcel(out, flags)
            }
        }
    }

    class Creator : Parcelable.Creator<SJAPIChangeDepartureInformation> {

        override fun createFromParcel(parcel: Parcel): SJAPIChangeDepartureInformation {
            parcel.let {
                return SJAPIChangeDepartureInformation(
                    if (0 == it.readInt()) {
                        null
                    } else {
                        SJAPIChangeDepartureInformationNotValidInfo.CREATOR.createFromParcel(parcel)
                    }
                )
            }
        }

        override fun newArray(size: Int): Array<SJAPIChangeDepartureInformation?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        @Suppress("UNUSED")
        val CREATOR: Parcelable.Creator<SJAPIChangeDepartureInformation> = Creator()
    }
}
