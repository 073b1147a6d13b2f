/*
 * Holds a corporate agreement's id, number and account name and passes it through an Android
 * Parcel. writeToParcel and Creator.createFromParcel must keep the same three-string order.
 * preview builds a sample instance.
 */
package se.sj.android.fagus.model.customer

import android.os.Parcel
import android.os.Parcelable
import kotlin.random.Random

data class CorporateAgreement(
    val id: String,
    val number: String,
    val accountName: String
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CorporateAgreement> = Creator()

        /**
         * The default number is "*** " plus Random.nextInt(900, 999), whose upper bound is
         * exclusive. Values run from 900 to 998, for example "*** 917", and change on each call.
         */
        fun preview(
            id: String = "eJyrVkrOzyspSkwu8SvNTUotUrJSsrQ0tDQ0UNJRSkxOzi_NK_FMAQoa6gYGGXub-CjVAgChIw9F",
            number: String = "*** ${Random.nextInt(900, 999)}",
            accountName: String = "Exempelbolaget-avtalet"
        ) =
            CorporateAgreement(id, number, accountName)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(number)
        parcel.writeString(accountName)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<CorporateAgreement> {
        /**
         * Reads the strings in write order. A null string in the parcel makes !! throw.
         */
        override fun createFromParcel(parcel: Parcel) =
            CorporateAgreement(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )

        override fun newArray(size: Int): Array<CorporateAgreement?> {
            return arrayOfNulls(size)
        }
    }
}
