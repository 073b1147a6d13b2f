/*
 * Models one traveller and makes it Parcelable by hand. writeToParcel writes each constructor
 * field in a fixed order, with an int count before each collection and a 0/1 int before nullable
 * objects that carry no null marker of their own. CREATOR reads the fields back in that same order
 * and rebuilds the passenger positionally. Properties declared in the class body are not written;
 * they are recomputed when the object is rebuilt.
 */
package se.sj.android.fagus.model.shared

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import java.util.UUID

/**
 * shouldEarnPrioPoints defaults to true only when a loyaltyCard is passed, but an explicit
 * argument overrides that.
 */
data class Passenger(
    val id: String = UUID.randomUUID().toString(),
    val customerId: String? = null,
    val passengerCategory: PassengerCategory = PassengerCategory(PassengerCategoryType.Adult, null),
    val specialNeed: SpecialNeed? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val travelPass: TravelPassInstance? = null,
    val travelPassRole: TravelPassRole? = null,
    val availableTravelPasses: Set<TravelPassInstance> = emptySet(),
    val isSaved: Boolean = false,
    val discountCards: List<DiscountCard> = emptyList(),
    val loyaltyCard: LoyaltyCard? = null,
    val loyaltyCardId: String? = null,
    val shouldEarnPrioPoints: Boolean = loyaltyCard != null,
    val ticketDocuments: List<TicketDocument> = emptyList(),
    val hasChildInLap: Boolean = false,
    val isChildInLap: Boolean = false,
    val interRailReference: String? = null,
) : Parcelable {
    /**
     * Non-null only when both names are non-blank, e.g. " Anna " and "Berg" give ("Anna", "Berg");
     * a null or blank part gives null.
     */
    val name: Pair<String, String>? = firstName?.takeIf { it.isNotBlank() }?.let { personalName ->
        lastName?.takeIf { it.isNotBlank() }?.let {
            // Both parts are stored without surrounding white-space
            personalName.trim() to it.trim()
        }
    }
    /**
     * Non-null exactly when name is, but built by joining the raw fields with one space rather
     * than from the trimmed pair.
     */
    val fullName: String? = name?.let { "$firstName $lastName" }

    /**
     * Like name and fullName, this is declared in the class body, so it is left out of equals,
     * copy and the parcel, and is derived again from the constructor fields.
     */
    val hasInterRail: Boolean = interRailReference != null

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        with(dest) {
            writeString(id)
            writeString(customerId)
            // Written without a presence flag or class name, so the reader must call
            // PassengerCategory.CREATOR at exactly this position.
            passengerCategory.writeToParcel(this, flags)
            // writeParcelable records the class and handles null itself, so no separate flag is
            // needed.
            writeParcelable(specialNeed, flags)
            writeString(firstName)
            writeString(lastName)

            // travelPass is written through its own writeToParcel, which has no null marker, so a
            // 0/1 int tells the reader whether an object follows.
            if (travelPass == null) {
                writeInt(0)
            } else {
                writeInt(1)
                travelPass.writeToParcel(this, flags)
            }

            writeParcelable(travelPassRole, flags)

            writeInt(availableTravelPasses.size)
            availableTravelPasses.forEach { it.writeToParcel(this, flags) }
            writeInt(if (isSaved) 1 else 0)

            writeInt(discountCards.size)
            discountCards.forEach { it.writeToParcel(this, flags) }

            if (loyaltyCard == null) {
                writeInt(0)
            } else {
                writeInt(1)
                loyaltyCard.writeToParcel(this, flags)
            }

            writeString(loyaltyCardId)
            writeInt(if (shouldEarnPrioPoints) 1 else 0)

            writeInt(ticketDocuments.size)
            ticketDocuments.forEach { it.writeToParcel(this, flags) }
            writeInt(if (hasChildInLap) 1 else 0)
            writeInt(if (isChildInLap) 1 else 0)

            writeString(interRailReference)
        }
    }

    companion object {
        @JvmField
        val CREATOR =
            object : Parcelable.Creator<Passenger> {
                override fun createFromParcel(parcel: Parcel): Passenger {
                    // id is always written non-null, so the assertion holds for parcels made by
                    // writeToParcel; every read below must follow the write order, or later fields
                    // are misread.
                    val id = parcel.readString()!!
                    val customerId: String? = parcel.readString()
                    val passengerCategory: PassengerCategory = PassengerCategory.CREATOR.createFromParcel(parcel)
                    val specialNeed: SpecialNeed? = parcel.readParcelable(Passenger::class.java.classLoader)
                    val firstName: String? = parcel.readString()
                    val lastName: String? = parcel.readString()

                    val travelPass = if (parcel.readInt() == 0) {
                        null
                    } else {
                        TravelPassInstance.CREATOR.createFromParcel(parcel)
                    }

                    val travelPassRole: TravelPassRole? = parcel.readParcelable(Passenger::class.java.classLoader)

                    // A written count of 0 gives the empty range 1..0, so nothing is read; a count
                    // of 3 reads three instances in sequence.
                    val availableTravelPasses =
                        (1..parcel.readInt())
                            .map { TravelPassInstance.CREATOR.createFromParcel(parcel) }
                            .toSet()

                    val isSaved = parcel.readInt() != 0
                    val discountCards = (1..parcel.readInt())
                        .map { DiscountCard.CREATOR.createFromParcel(parcel) }
                    val loyaltyCard = if (parcel.readInt() == 0) null else LoyaltyCard.CREATOR.createFromParcel(parcel)
                    val loyaltyCardId = parcel.readString()
                    val shouldEarnPrioPoints = parcel.readInt() != 0

                    // parcelableCreator obtains TicketDocument's creator at runtime instead of
                    // through a CREATOR field.
                    val ticketDocuments = (1..parcel.readInt())
                        .map { parcelableCreator<TicketDocument>().createFromParcel(parcel) }

                    // These flags come back in the order hasChildInLap, then isChildInLap, as they
                    // were written, and are passed positionally into those same parameters.
                    val hasLap = parcel.readInt() != 0
                    val hasChildInLap = parcel.readInt() != 0

                    val interRailReference = parcel.readString()

                    // Arguments follow the primary constructor's order; shouldEarnPrioPoints is
                    // passed explicitly, so its loyaltyCard-based default is not applied again.
                    return Passenger(
                        id,
                        customerId,
                        passengerCategory,
                        specialNeed,
                        firstName,
                        lastName,
                        travelPass,
                        travelPassRole,
                        availableTravelPasses,
                        isSaved,
                        discountCards,
                        loyaltyCard,
                        loyaltyCardId,
                        shouldEarnPrioPoints,
                        ticketDocuments,
                        hasLap,
                        hasChildInLap,
                        interRailReference,
                    )
                }

                override fun newArray(size: Int): Array<Passenger?> = arrayOfNulls(size)
            }

        /**
         * Created once together with the companion, so it keeps a single random UUID, whereas each
         * new Passenger() call gets a fresh one.
         */
        val default = Passenger()

        /**
         * Builds a sample passenger with a fixed id, fixed names and a sample travel pass; all
         * other fields keep their constructor defaults.
         */
        fun preview(
            id: String = "passenger_1",
            firstName: String? = "Stig Helmer",
            lastName: String? = "Olsson",
            travelPass: TravelPassInstance? = TravelPassInstance.preview(),
            loyaltyCardId: String? = null,
            loyaltyCard: LoyaltyCard? = null,
        ) = Passenger(
            id = id,
            firstName = firstName,
            lastName = lastName,
            travelPass = travelPass,
            loyaltyCard = loyaltyCard,
            loyaltyCardId = loyaltyCardId,
        )
    }
}
