/*
 * Holds the discount options screen's inputs: stations, consumer category, start date, chosen
 * discount variant, company contract and renewal flags. It travels between Android components as a
 * Parcelable. writeToParcel and CREATOR.createFromParcel must handle the same fields in the same
 * order with the same encodings, so adding, removing or reordering a property needs matching edits
 * in both.
 */
package se.sj.android.purchase.discounts.options

import android.os.Parcel
import android.os.Parcelable

import org.threeten.bp.LocalDate

import se.sj.android.models.SimpleKeyValue
import se.sj.android.purchase.discounts.PurchaseTheme
import se.sj.android.util.SjParceler

/**
 * Only isRenewing and the first five properties lack defaults, so every caller must pass them.
 */
data class DiscountOptionsParameter(
        val fromStation: SimpleKeyValue?,
        val toStation: SimpleKeyValue?,
        val consumerCategory: SimpleKeyValue?,
        val startDate: LocalDate?,
        val selectedDiscountVariantId: String?,
        val companyContractKey: String? = null,
        val canChangeCompanyContract: Boolean = false,
        val canChangeDiscount: Boolean = false,
        val theme: PurchaseTheme = PurchaseTheme.SJ,
        val isRenewing: Boolean,
        val ticketNumberToRenew: String? = null
) : Parcelable {

    /**
     * Write order is the wire format. It must stay in step with createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeParcelable(fromStation, flags)
            writeParcelable(toStation, flags)
            writeParcelable(consumerCategory, flags)
            // startDate may be null, and SjParceler writes it as is. The reader casts
            // SjParceler.create back to LocalDate?.
            with(SjParceler) { startDate.write(parcel, flags) }
            writeString(selectedDiscountVariantId)
            writeString(companyContractKey)
            // Booleans are written as 1 or 0. The reader treats any nonzero int as true.
            writeInt(if (canChangeCompanyContract) 1 else 0)
            writeInt(if (canChangeDiscount) 1 else 0)
            // The theme is stored by enum constant name. PurchaseTheme.valueOf on the read side
            // throws if the name no longer exists.
            writeString(theme.name)
            writeInt(if (isRenewing) 1 else 0)
            writeString(ticketNumberToRenew)
        }
    }

    /**
     * Returns 0, so the parcel declares no special contents such as file descriptors.
     */
    override fun describeContents() = 0

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<DiscountOptionsParameter> = object :
                Parcelable.Creator<DiscountOptionsParameter> {

            override fun createFromParcel(parcel: Parcel): DiscountOptionsParameter {
                return with(parcel) {
                    // Named arguments are evaluated in the order written, which matches
                    // writeToParcel. Nested Parcelables are loaded with this class's class loader.
                    DiscountOptionsParameter(
                    fromStation = readParcelable(DiscountOptionsParameter::class.java.classLoader),
                    toStation = readParcelable(DiscountOptionsParameter::class.java.classLoader),
                    consumerCategory = readParcelable(DiscountOptionsParameter::class.java.classLoader),
                    startDate = SjParceler.create(parcel) as LocalDate?,
                    selectedDiscountVariantId = readString(),
                    companyContractKey = readString(),
                    canChangeCompanyContract = readInt() != 0,
                    canChangeDiscount = readInt() != 0,
                    theme = PurchaseTheme.valueOf(readString()!!),
                    isRenewing = readInt() != 0,
                    ticketNumberToRenew = readString()
                )
                }
            }

            // Builds the nullable array Android asks for when unparcelling arrays of this type.
            override fun newArray(i: Int): Array<DiscountOptionsParameter?> {
                return arrayOfNulls(i)
            }

        }
    }

}
