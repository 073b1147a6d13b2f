/*
 * Holds an optional voucher amount and an optional repayment amount so they can be passed between
 * Android components. Both amounts are written and read back in the same order.
 */
package se.sj.android.ticket.modify.parameter

import android.os.Parcel
import android.os.Parcelable

import se.sj.android.api.objects.Price

data class ModifyPrice(val voucherAmount: Price?, val repayAmount: Price?) : Parcelable {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ModifyPrice> = Creator()
    }

    // Parcelable

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(voucherAmount, flags)
        out.writeParcelable(repayAmount, flags)
    }

    class Creator : Parcelable.Creator<ModifyPrice> {

        /**
         * No null checks are made here, so an amount that was written as null is read back as
         * null.
         */
        override fun createFromParcel(parcel: Parcel): ModifyPrice {
            return ModifyPrice(
                parcel.readParcelable(ModifyPrice::class.java.classLoader),
                parcel.readParcelable(ModifyPrice::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<ModifyPrice?> {
            return arrayOfNulls(size)
        }
    }
}
