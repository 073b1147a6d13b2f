/*
 * Holds a choice flag, two optional Price amounts and two optional string lists, and makes them
 * Parcelable by hand. writeToParcel writes the fields in declaration order, with an int flag
 * before each Price, and Creator reads them back in that same order, so the two methods must
 * always change together.
 */
package se.sj.android.api.objects

import android.os.Parcel
import android.os.Parcelable

data class SJAPIModificationOptions(
        val possibleChoice: Boolean,
        val creditAmountInternal: Price?,
        val unusedVoucherAmount: Price?,
        val rebuyUnavailableReasons: List<String>?,
        val rebuyInformations: List<String>?
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The Boolean is sent as an int, 1 for true and 0 for false; when read, any nonzero int
        // counts as true.
        out.writeInt(if (possibleChoice) 1 else 0)
        // A 1 flag before the Price body marks it as present, and a lone 0 marks null, so the
        // reader knows whether a Price follows.
        if (creditAmountInternal != null) {
            out.writeInt(1)
            creditAmountInternal.writeToParcel(out, flags)
        } else {
            out.writeInt(0)
        }
        if (unusedVoucherAmount != null) {
            out.writeInt(1)
            unusedVoucherAmount.writeToParcel(out, flags)
        } else {
            out.writeInt(0)
        }
        out.writeStringList(rebuyUnavailableReasons)
        out.writeStringList(rebuyInformations)
    }

    class Creator : Parcelable.Creator<SJAPIModificationOptions> {

        override fun createFromParcel(parcel: Parcel): SJAPIModificationOptions {
            // Arguments are evaluated left to right, matching the write order; the two Price
            // checks are phrased the opposite way round, but both treat 0 as null.
            return SJAPIModificationOptions(
                    parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else Price.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() != 0) Price.CREATOR.createFromParcel(parcel) else null,
                    parcel.createStringArrayList(),
                    parcel.createStringArrayList())
        }

        override fun newArray(size: Int): Array<SJAPIModificationOptions?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        const val LOYALTY_SERVICE = "LOYALTY_SERVICE"

        const val NOT_AVAILABLE_FOR_CHANGE_DEPARTURE = "NOT_AVAILABLE_FOR_CHANGE_DEPARTURE"

        const val TICKET_TEARD = "TICKET_TEARD"

        const val UNKNOWN_REASON = "UNKNOWN_REASON"

        @JvmField
        val CREATOR: Parcelable.Creator<SJAPIModificationOptions> = Creator()
    }

}
