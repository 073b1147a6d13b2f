/*
 * Carries a renewal by ticket number and start date. By default it wraps a renewing, changeable
 * DiscountOptionsParameter with no stations, consumer category or chosen variant. Parcelling
 * writes the ticket number, then the start date as a Serializable, then the wrapped options, and
 * Creator reads them back in that same order.
 */
package se.sj.android.purchase.discounts

import android.os.Parcel
import android.os.Parcelable
import org.threeten.bp.LocalDate
import se.sj.android.purchase.discounts.options.DiscountOptionsParameter

data class RenewMultirideParameter(
        val ticketNumber: String,
        val startDate: LocalDate,
        val discountOptionsParameter: DiscountOptionsParameter =
                DiscountOptionsParameter(fromStation = null,
                        toStation = null,
                        consumerCategory = null,
                        startDate = startDate,
                        selectedDiscountVariantId = null,
                        canChangeDiscount = true,
                        isRenewing = true,
                        ticketNumberToRenew = ticketNumber)
) : PurchaseDiscountParameter()
{
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int)
    {
        out.writeString(ticketNumber)
        out.writeSerializable(startDate)
        discountOptionsParameter.writeToParcel(out, flags)
    }

    class Creator : Parcelable.Creator<RenewMultirideParameter>
    {
        override fun createFromParcel(parcel: Parcel): RenewMultirideParameter? =
                RenewMultirideParameter(
                        ticketNumber = parcel.readString()!!,
                        startDate = parcel.readSerializable() as LocalDate,
                        discountOptionsParameter =
                        DiscountOptionsParameter.CREATOR.createFromParcel(parcel))

        override fun newArray(size: Int): Array<RenewMultirideParameter?> = arrayOfNulls(size)
    }

    companion object
    {
        @JvmField
        val CREATOR: Parcelable.Creator<RenewMultirideParameter> = Creator()
    }
}
