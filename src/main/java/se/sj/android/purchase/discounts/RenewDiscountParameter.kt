package se.sj.android.purchase.discounts

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import java.time.LocalDate
import java.time.chrono.ChronoLocalDate
import se.sj.android.SJApplication
import se.sj.android.purchase.discounts.options.DiscountOptionsParameter
import se.sj.android.repositories.Multiride
import se.sj.android.util.DateUtils

/**
 * Parcels only the wrapped DiscountOptionsParameter; the secondary constructor builds one for
 * renewing an existing multiride.
 */
data class RenewDiscountParameter(
        val discountOptionsParameter: DiscountOptionsParameter
) : PurchaseDiscountParameter(), Parcelable
{
    override val theme: PurchaseTheme get() = discountOptionsParameter.theme

    // Start date is the day after the multiride's validity ends, but never before today in the SJ
    // zone. Example: validity ends on the 10th and today is the 5th, giving the 11th. With the
    // override preference on, it is also capped at today plus 13 days, so an end date 30 days
    // ahead still yields today plus 13.
    constructor(context: Context, multiride: Multiride) :
            this(DiscountOptionsParameter(fromStation = multiride.fromStation,
                    toStation = multiride.toStation,
                    consumerCategory = multiride.consumerCategory,
                    startDate = org.threeten.bp.LocalDate.ofEpochDay(
                    (if (SJApplication.getPreferences(context).isOverrideRenewDiscountEnabled())
                    {
                        // The latest possible from date is 13 days in the future. Note that we cannot use
                        // min/max on LocalDate, we need ChronoLocalDate
                        minOf<ChronoLocalDate>(
                                LocalDate.now(DateUtils.getSJZoneId()).plusDays(13),
                                maxOf<ChronoLocalDate>(multiride.validityPeriod.endDateInclusive.plusDays(1),
                                        LocalDate.now(DateUtils.getSJZoneId()))) as LocalDate
                    }
                    else
                    {
                        // maxOf needs ChronoLocalDate as the comparable type, so the result is
                        // cast back to LocalDate.
                        maxOf<ChronoLocalDate>(multiride.validityPeriod.endDateInclusive.plusDays(1),
                                LocalDate.now(DateUtils.getSJZoneId())) as LocalDate
                    }).toEpochDay()),
                    selectedDiscountVariantId = multiride.service.id,
                    isRenewing = true,
                    ticketNumberToRenew = multiride.ticketNumber))

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int)
    {
        discountOptionsParameter.writeToParcel(out, flags)
    }

    class Creator : Parcelable.Creator<RenewDiscountParameter>
    {
        override fun createFromParcel(parcel: Parcel): RenewDiscountParameter? =
                RenewDiscountParameter(discountOptionsParameter =
                DiscountOptionsParameter.CREATOR.createFromParcel(parcel))

        override fun newArray(size: Int): Array<RenewDiscountParameter?> = arrayOfNulls(size)
    }

    companion object
    {
        @JvmField
        val CREATOR: Parcelable.Creator<RenewDiscountParameter> = Creator()
    }
}
