/*
 * Holds one traveller's settings for a purchase journey as an immutable data class that Android
 * can pass between components as a Parcelable. The init block checks each new instance, including
 * ones rebuilt from a parcel. writeToParcel and CREATOR must handle the fields in the same order.
 * The nullable Int, Long and metadata fields each get a 0/1 presence marker ahead of their value.
 */
package se.sj.android.purchase2

import android.os.Parcel
import android.os.Parcelable

import com.melsanor.apputils.common.collect.ImmutableEnumSet
import com.melsanor.apputils.common.collect.toImmutableEnumSet

import java.util.EnumSet
import java.util.UUID

import se.sj.android.api.objects.Name
import se.sj.android.purchase2.ui.TravellerClaim

data class PurchaseJourneyTravellerParameter(
        val consumerCategoryId: String,
        val discountConsumerCategoryId: String? = null,
        val name: Name = Name.EMPTY,
    override val id: String = UUID.randomUUID().toString(),
        val discountId: String? = null,
        val canChangeDiscount: Boolean = true,
        val loyaltyCardNumber: String? = null,
        val age: Int? = null,
        val canChangeAge: Boolean = true,
        val storedTravellerId: Long? = null,
        val customerId: String? = null,
        val selectedClaims: ImmutableEnumSet<TravellerClaim> = EnumSet.noneOf(
                TravellerClaim::class.java
        ).toImmutableEnumSet(),
        val mobilePhoneNumber: String? = null,
        val mvkTravellerMetaData: MvkTravellerMetaData? = null
) : StateItem(), Parcelable {

    init {
        // An age of zero passes; a negative age throws IllegalArgumentException.
        age?.let { require(age >= 0) }

        // If storedTravellerId and customerId are both set, construction throws; either one alone
        // passes.
        if (storedTravellerId != null) {
            require(!isLoggedInCustomer) { "The traveller cannot both be stored and the logged in customer" }
        }
    }

    /**
     * Derived from customerId on each read rather than stored, so it is not written to the parcel.
     */
    val isLoggedInCustomer: Boolean get() = customerId != null

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(consumerCategoryId)
        out.writeString(discountConsumerCategoryId)
        out.writeParcelable(name, flags)
        out.writeString(id)
        out.writeString(discountId)
        // Booleans are written as the ints 1 or 0, and the reader treats any nonzero value as
        // true.
        out.writeInt(if (canChangeDiscount) 1 else 0)
        out.writeString(loyaltyCardNumber)

        // Marker 0 means null and nothing else is written. Marker 1 means the value follows, so an
        // age of 30 writes 1 and then 30.
        if (age == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(age)
        }

        out.writeInt(if (canChangeAge) 1 else 0)
        if (storedTravellerId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(storedTravellerId)
        }

        out.writeString(customerId)
        // Written through the ImmutableEnumSetOfTravellerClaim helper and read back with its
        // create, so the two must stay paired.
        with(ImmutableEnumSetOfTravellerClaim) { selectedClaims.write(out, flags) }
        out.writeString(mobilePhoneNumber)
        if (mvkTravellerMetaData == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            mvkTravellerMetaData.writeToParcel(out, flags)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<PurchaseJourneyTravellerParameter> = object : Parcelable.Creator<PurchaseJourneyTravellerParameter> {
            // Reads in exactly the order writeToParcel wrote. The !! on consumerCategoryId, name,
            // id and selectedClaims throws if any of them comes back null.
            override fun createFromParcel(parcel: Parcel) = PurchaseJourneyTravellerParameter(
                    consumerCategoryId = parcel.readString()!!,
                    discountConsumerCategoryId = parcel.readString(),
                    name = parcel.readParcelable<Name>(PurchaseJourneyTravellerParameter::class.java.classLoader)!!,
                    id = parcel.readString()!!,
                    discountId = parcel.readString(),
                    canChangeDiscount = parcel.readInt() != 0,
                    loyaltyCardNumber = parcel.readString(),
                    age = if (parcel.readInt() == 0) null else parcel.readInt(),
                    canChangeAge = parcel.readInt() != 0,
                    storedTravellerId = if (parcel.readInt() == 0) null else parcel.readLong(),
                    customerId = parcel.readString(),
                    selectedClaims = ImmutableEnumSetOfTravellerClaim.create(parcel)!!,
                    mobilePhoneNumber = parcel.readString(),
                    mvkTravellerMetaData = if (parcel.readInt() == 0) null else MvkTravellerMetaData.CREATOR.createFromParcel(parcel)
            )

            override fun newArray(size: Int) = arrayOfNulls<PurchaseJourneyTravellerParameter>(size)
        }
    }
}
