/*
 * Holds the stations, consumer category and optional settings for the discount selection screen,
 * and converts them to and from a Parcel. writeToParcel and Creator.createFromParcel must stay in
 * step: each field is read in the order it was written, so adding or moving a field means changing
 * both.
 */
package se.sj.android.purchase.discounts.select

import android.os.Parcel
import android.os.Parcelable
import org.threeten.bp.LocalDate
import se.sj.android.models.SimpleKeyValue
import se.sj.android.purchase.discounts.PurchaseTheme
import se.sj.android.util.SjParceler

data class SelectDiscountParameter @JvmOverloads constructor(
    val fromStation: SimpleKeyValue,
    val toStation: SimpleKeyValue,
    val consumerCategory: SimpleKeyValue,
    val companyContractKey: String? = null,
    val startDate: LocalDate? = null,
    val preselectedDiscountId: String? = null,
    val canChangeCompanyContract: Boolean = false,
    val showOnlyMovingo: Boolean = false,
    val theme: PurchaseTheme = PurchaseTheme.SJ,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(
        out: Parcel,
        flags: Int,
    ) = out.writeParcelable(fromStation, flags)
        .also { out.writeParcelable(toStation, flags) }
        .also { out.writeParcelable(consumerCategory, flags) }
        .also { out.writeString(companyContractKey) }
        .also { with(SjParceler) { startDate.write(out, flags) } }
        .also { out.writeString(preselectedDiscountId) }
        .also { out.writeInt(if (canChangeCompanyContract) 1 else 0) }
        .also { out.writeInt(if (showOnlyMovingo) 1 else 0) }
        .also { out.writeString(theme.name) }

    class Creator : Parcelable.Creator<SelectDiscountParameter> {
        override fun createFromParcel(p: Parcel) = SelectDiscountParameter(
            fromStation = p.readParcelable(SelectDiscountParameter::class.java.classLoader)!!,
            toStation = p.readParcelable(SelectDiscountParameter::class.java.classLoader)!!,
            consumerCategory = p.readParcelable(SelectDiscountParameter::class.java.classLoader)!!,
            companyContractKey = p.readString(),
            startDate = SjParceler.create(p) as LocalDate?,
            preselectedDiscountId = p.readString(),
            canChangeCompanyContract = p.readInt() != 0,
            showOnlyMovingo = p.readInt() != 0,
            theme = PurchaseTheme.valueOf(p.readString()!!),
        )

        override fun newArray(size: Int): Array<SelectDiscountParameter?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SelectDiscountParameter> = Creator()
    }
}
