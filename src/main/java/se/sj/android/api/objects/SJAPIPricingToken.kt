/*
 * Pairs a pricing token string with its validity and exposes the validity's start and stop dates
 * directly. The token is written first and the validity second, and reading follows the same
 * order.
 */
package se.sj.android.api.objects

import android.os.Parcel
import android.os.Parcelable

import java.time.LocalDate

data class SJAPIPricingToken(
    val token: String,
    val pricingTokenValidity: SJAPIPricingTokenValidity,
) : Parcelable {

    val startDate: LocalDate get() = pricingTokenValidity.timeSpanValidity.startDate

    val stopDate: LocalDate get() = pricingTokenValidity.timeSpanValidity.stopDate

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(token)
        pricingTokenValidity.writeToParcel(dest, flags)
    }

    companion object CREATOR : Parcelable.Creator<SJAPIPricingToken> {
        /**
         * Non-null token is asserted on read, so a parcel holding a null string throws here.
         */
        override fun createFromParcel(source: Parcel) = SJAPIPricingToken(
            source.readString()!!,
            SJAPIPricingTokenValidity.CREATOR.createFromParcel(source)
        )

        override fun newArray(size: Int): Array<SJAPIPricingToken?> = arrayOfNulls(size)
    }
}
