/*
 * Carries a customer's personal details, address, loyalty card and contact data as a Parcelable so
 * it can be passed between Android components. writeToParcel writes the fields one after another,
 * nesting the name, address and loyalty card through their own parcel code. CREATOR reads them
 * back in exactly that order, so any change to one side must be mirrored in the other.
 */
package se.sj.android.api.parameters

import android.os.Parcel
import android.os.Parcelable

import se.sj.android.api.objects.LoyaltyCard
import se.sj.android.api.objects.SJAPIAddress
import kotlinx.parcelize.parcelableCreator

data class CustomerInformation(val pnr: String = "",
                               val personName: SJAPINameParameter,
                               val dateOfBirth: String,
                               val gender: String,
                               val address: SJAPIAddress,
                               val loyaltyCard: LoyaltyCard,
                               val mobilePhoneNumber: String?,
                               val campaignCode: String = ""
) : Parcelable {

    override fun describeContents() = 0

    /**
     * The field order here defines the parcel layout, because createFromParcel reads by position
     * and not by name.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(pnr)
        personName.writeToParcel(dest, flags)
        dest.writeString(dateOfBirth)
        dest.writeString(gender)
        address.writeToParcel(dest, flags)
        loyaltyCard.writeToParcel(dest, flags)
        dest.writeString(mobilePhoneNumber)
        dest.writeString(campaignCode)
    }

    companion object CREATOR : Parcelable.Creator<CustomerInformation> {
        override fun createFromParcel(source: Parcel): CustomerInformation {
            // Every string except mobilePhoneNumber is asserted non-null, so a parcel holding null
            // in any of those slots throws on read.
            val customerInformation = CustomerInformation(
                    source.readString()!!,
                    SJAPINameParameter.CREATOR.createFromParcel(source),
                    source.readString()!!,
                    source.readString()!!,
                    SJAPIAddress.CREATOR.createFromParcel(source),
                    parcelableCreator<LoyaltyCard>().createFromParcel(source),
                    source.readString(),
                    source.readString()!!
            )
            return customerInformation
        }

        override fun newArray(size: Int): Array<CustomerInformation?> {
            return arrayOfNulls(size)
        }
    }
}
