/*
 * Holds a voucher whose amounts are kept as strings and parcels its fields in declaration order.
 * The provisional flag is stored as a 0 or 1 int, and any nonzero value is read back as true.
 */
package se.sj.android.fagus.model.shared

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("ParcelCreator")
data class PaymentVoucher(val amount: String,
                          val code: String,
                          val remainingAmount: String,
                          val isProvisional: Boolean
) : Parcelable {

    companion object {
        @SuppressLint("ParcelClassLoader")
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentVoucher> = object : Parcelable.Creator<PaymentVoucher> {
            override fun createFromParcel(parcel: Parcel): PaymentVoucher {
                return PaymentVoucher(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<PaymentVoucher?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Builds sample data in which the Int amount becomes its decimal text, so the default
         * gives "500". The remaining amount is fixed at "200", and the voucher is marked
         * provisional.
         */
        fun preview(amount: Int = 500, code: String = "AABBCCDD1234"): PaymentVoucher {
            return PaymentVoucher("$amount", code, "200", true)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(amount)
        dest.writeString(code)
        dest.writeString(remainingAmount)
        dest.writeInt(if(isProvisional) 1 else 0)
    }
}
