/*
 * Moves four nullable payer strings between Android components by writing them to a Parcel and
 * rebuilding them in the same order.
 */
package se.sj.android.api.objects

import android.os.Parcel
import android.os.Parcelable

data class SJAPIPayer(
    val payerType: String?,
    val payingCustomer: String?,
    val payingLoyaltyCard: String?,
    val payingCustomerContract: String?
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * createFromParcel reads these back by position, so the write order here must match its
     * argument order or values swap silently; null strings round-trip as null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(payerType)
        dest.writeString(payingCustomer)
        dest.writeString(payingLoyaltyCard)
        dest.writeString(payingCustomerContract)
    }

    class Creator : Parcelable.Creator<SJAPIPayer> {
        override fun createFromParcel(source: Parcel): SJAPIPayer {
            return SJAPIPayer(source.readString(), source.readString(), source.readString(), source.readString())
        }

        override fun newArray(size: Int): Array<SJAPIPayer?> = arrayOfNulls(size)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<SJAPIPayer> = Creator()
    }
}
