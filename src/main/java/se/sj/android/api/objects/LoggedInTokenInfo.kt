/*
 * Holds the login token details the app uses and serializes them to a Parcel by hand.
 * writeToParcel writes the fields in a fixed order: session types, username, customer, loyalty
 * cards, roles, secure flag, then the optional refresh value. CREATOR.createFromParcel reads them
 * back in that same order. The lists go through SjParceler, and Customer uses its
 * Parcelize-generated code.
 */
package se.sj.android.api.objects

import android.os.Parcel
import android.os.Parcelable

import com.melsanor.apputils.common.collect.ImmutableList

import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.parcelableCreator

import se.sj.android.util.SjParceler

/**
 * Stores info from JWT names we are actively using.
 *
 * sessionTypes, customer and loyaltyCards are required
 */
data class LoggedInTokenInfo(
    override val sessionTypes: ImmutableList<TokenSessionType>,
    val username: String?,
    val customer: Customer,
    val loyaltyCards: ImmutableList<SJAPILoyaltyCardNumber>,
    val roles: ImmutableList<String>? = null,
    val secure: Boolean,
    val jwtRefresh: Long?,
) : TokenInfo(), Parcelable {

    /**
     * Takes the first card's number, or null when loyaltyCards is empty.
     */
    val loyaltyCardNumber: String?
        get() = if (hasLoyaltyCard()) loyaltyCards.get(0).number else null

    fun hasLoyaltyCard(): Boolean {
        return loyaltyCards.isNotEmpty()
    }

    @Parcelize
    data class Customer(
        val id: String,
        val hasSsn: Boolean,
        val customerToken: String?,
        val personName: Name?,
        val birthdate: BirthDate?
    ) : Parcelable

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LoggedInTokenInfo> = object : Parcelable.Creator<LoggedInTokenInfo> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): LoggedInTokenInfo {
                // The reads must match writeToParcel's order exactly, because a mismatch shifts
                // every later read. The list casts are unchecked.
                return LoggedInTokenInfo(
                    sessionTypes = SjParceler.create(parcel) as ImmutableList<TokenSessionType>,
                    username = parcel.readString(),
                    customer = parcelableCreator<Customer>().createFromParcel(parcel),
                    loyaltyCards = SjParceler.create(parcel) as ImmutableList<SJAPILoyaltyCardNumber>,
                    roles = SjParceler.create(parcel) as ImmutableList<String>?,
                    secure = parcel.readInt() != 0,
                    jwtRefresh = if (parcel.readInt() != 0) parcel.readLong() else null,
                )
            }

            override fun newArray(size: Int): Array<LoggedInTokenInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(SjParceler) { sessionTypes.write(parcel, flags) }
        parcel.writeString(username)
        // Customer is written without a type header, so the read side uses
        // parcelableCreator<Customer>() directly instead of a generic parcelable read.
        customer.writeToParcel(parcel, flags)
        with(SjParceler) { loyaltyCards.write(parcel, flags) }
        with(SjParceler) { roles.write(parcel, flags) }
        // The Boolean is stored as an Int, 1 or 0, and read back as nonzero.
        parcel.writeInt(if (secure) 1 else 0)
        // A presence flag comes before the nullable Long. Null writes only 0, while 42 writes 1
        // then 42.
        if (jwtRefresh != null) {
            parcel.writeInt(1)
            parcel.writeLong(jwtRefresh)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
