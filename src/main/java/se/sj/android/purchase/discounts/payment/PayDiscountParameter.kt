/*
 * Bundles the purchase choices needed to continue with the discount payment step into one
 * Parcelable value. writeToParcel and Creator.createFromParcel must handle the fields in the same
 * order and with matching types. Enums travel by name, the start date as a Serializable, and the
 * option set through SjParceler. Each selected Option is itself Parcelable and can be built from a
 * DiscountOption.
 */
package se.sj.android.purchase.discounts.payment

import android.os.Parcel
import android.os.Parcelable
import com.melsanor.apputils.common.collect.ImmutableSet
import org.threeten.bp.LocalDate
import se.sj.android.api.parameters.BasicObjectParameter
import se.sj.android.api.parameters.asParameter
import se.sj.android.models.SimpleKeyValue
import se.sj.android.purchase.discounts.PurchaseTheme
import se.sj.android.purchase.discounts.mvp.DiscountGroup
import se.sj.android.purchase.discounts.mvp.DiscountOption
import se.sj.android.util.SjParceler

/**
 * Parameters to continue purchase with pay for discount fragment.
 */
data class PayDiscountParameter(
    val fromStation: SimpleKeyValue,
    val toStation: SimpleKeyValue,
    val consumerCategory: SimpleKeyValue,
    val discountGroup: DiscountGroup,
    val companyContractKey: String?,
    val startDate: LocalDate,
    val variantId: String,
    val selectedOptions: ImmutableSet<Option>,
    val theme: PurchaseTheme,
    val isRenewing: Boolean,
    val renewedTicketNumber: String?
) : Parcelable {

    /**
     * Zero means the parcel holds no file descriptors or other special objects.
     */
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(fromStation, flags)
        out.writeParcelable(toStation, flags)
        out.writeParcelable(consumerCategory, flags)
        // The enum is stored by name, and valueOf on read throws IllegalArgumentException if the
        // name no longer matches a constant.
        out.writeString(discountGroup.name)
        out.writeString(companyContractKey)
        // LocalDate goes in as a Serializable and is cast back on read.
        out.writeSerializable(startDate)
        out.writeString(variantId)
        // SjParceler's write extension writes the whole set, which SjParceler.create must read
        // back at this same position.
        with(SjParceler) { selectedOptions.write(out, flags) }
        out.writeString(theme.name)
        // The Boolean is stored as 1 or 0, and reading treats any non-zero value as true.
        out.writeInt(if (isRenewing) 1 else 0)
        out.writeString(renewedTicketNumber)
    }

    class Creator : Parcelable.Creator<PayDiscountParameter> {
        /**
         * Reads must follow the write order exactly, since a mismatch shifts every later field;
         * non-null fields are asserted with !!, so a null there throws NullPointerException.
         */
        override fun createFromParcel(parcel: Parcel) =
            PayDiscountParameter(
                parcel.readParcelable(PayDiscountParameter::class.java.classLoader)!!,
                parcel.readParcelable(PayDiscountParameter::class.java.classLoader)!!,
                parcel.readParcelable(PayDiscountParameter::class.java.classLoader)!!,
                DiscountGroup.valueOf(parcel.readString()!!),
                parcel.readString(),
                parcel.readSerializable() as LocalDate,
                parcel.readString()!!,
                SjParceler.create(parcel) as ImmutableSet<Option>,
                PurchaseTheme.valueOf(parcel.readString()!!),
                parcel.readInt() != 0,
                parcel.readString()
            )

        override fun newArray(size: Int) = arrayOfNulls<PayDiscountParameter>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PayDiscountParameter> = Creator()
    }

    data class Option(
        val optionVariantId: String,
        val location: BasicObjectParameter
    ) : Parcelable {

        /**
         * The option's location must be set, otherwise !! throws NullPointerException.
         */
        constructor(option: DiscountOption) : this(option.variantId, option.location!!.asParameter())

        override fun describeContents() = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(optionVariantId)
            out.writeParcelable(location, flags)
        }

        class Creator : Parcelable.Creator<Option> {
            /**
             * Reads the variant id, then the location, matching Option.writeToParcel.
             */
            override fun createFromParcel(parcel: Parcel) = Option(
                parcel.readString()!!,
                parcel.readParcelable<BasicObjectParameter>(Option::class.java.classLoader)!!
            )

            override fun newArray(size: Int) = arrayOfNulls<Option>(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Option> = Creator()
        }
    }
}
