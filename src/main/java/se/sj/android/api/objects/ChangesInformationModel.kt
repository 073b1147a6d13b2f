/*
 * Carries three optional rebooking-status flags and lets them cross process boundaries as a
 * Parcelable. For each flag, writeToParcel writes a presence int, followed by a 0/1 value only
 * when the flag is present. CREATOR reads the same sequence back in declaration order, so the two
 * must stay in step.
 */
package se.sj.android.api.objects

import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.JvmField

data class ChangesInformationModel(
    val pendingRebook: Boolean?,

    val pendingDisruptionRebook: Boolean?,

    val pendingChangeDeparture: Boolean?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A null flag writes only a single 0. A set flag writes 1 and then its value, so true
        // becomes the ints 1, 1 and false becomes 1, 0.
        if (pendingRebook == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (pendingRebook) 1 else 0)
        }
        if (pendingDisruptionRebook == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (pendingDisruptionRebook) 1 else 0)
        }
        if (pendingChangeDeparture == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (pendingChangeDeparture) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChangesInformationModel> = object :
            Parcelable.Creator<ChangesInformationModel> {
            override fun createFromParcel(parcel: Parcel): ChangesInformationModel {
                // Each argument reads the presence int first, and only a nonzero flag triggers a
                // second read, so a null flag consumes exactly one int.
                return ChangesInformationModel(
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<ChangesInformationModel?> = arrayOfNulls(size)
        }
    }
}
