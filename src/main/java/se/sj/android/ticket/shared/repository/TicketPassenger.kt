/*
 * Holds one ticket passenger as a parcelable value and derives display names and a loyalty-level
 * flag from the constructor fields. The companion builds sample passengers, using fixed values for
 * the fields it takes no parameter for.
 */
package se.sj.android.ticket.shared.repository

import android.os.Parcelable
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import se.sj.android.fagus.model.shared.LoyaltyCard
import se.sj.android.fagus.model.shared.PassengerCategory
import se.sj.android.fagus.model.shared.PassengerCategoryType
import se.sj.android.fagus.model.shared.TicketDocument

@Parcelize
data class TicketPassenger(
    val firstName: String,
    val lastName: String,
    val type: PassengerCategoryType,
    val id: String,
    val status: TicketPassengerStatus,
    val specialNeed: String?,
    val ticketDocuments: List<TicketDocument>,
    val hasTravelAssistance: Boolean,
    val interRailReference: String?,
    val customerId: String?,
    val canChangeDepartureForFree: Boolean,
    val loyaltyCard: LoyaltyCard?,
    val passengerCategory: PassengerCategory
) : Parcelable {
    /**
     * Built once at construction and left out of the parcel. On unparceling it is rebuilt from the
     * two name fields, so it always matches them. The parts are joined with one space, so an empty
     * last name leaves a trailing space: "Ann" and "" give "Ann ".
     */
    @IgnoredOnParcel
    val fullName: String = "$firstName $lastName"

    /**
     * Also rebuilt after unparceling rather than stored. It keeps the first name first and the
     * last name second.
     */
    @IgnoredOnParcel
    val name: Pair<String, String> = Pair(firstName, lastName)

    /**
     * Re-evaluated on every read. It is true only when a card exists and its level equals this
     * exact string, so a null card gives false.
     */
    val isSJPrioBlack: Boolean
        get() = loyaltyCard?.level == "SJ_PRIO_BLACK"

    companion object {
        /**
         * Type is always Adult, the special need is fixed, and there are no ticket documents, no
         * customer id and no travel assistance.
         */
        fun preview(
            firstName: String = "Stig Helmer",
            lastName: String = "Olsson",
            passengerId: String = "passenger_1",
            status: TicketPassengerStatus = TicketPassengerStatus.previewCanBeCancelled,
            interRailReference: String? = null,
            canChangeDepartureForFree: Boolean = false,
            loyaltyCard: LoyaltyCard? = null,
            passengerCategory: PassengerCategory = PassengerCategory.preview()
        ): TicketPassenger {
            return TicketPassenger(
                firstName = firstName,
                lastName = lastName,
                type = PassengerCategoryType.Adult,
                id = passengerId,
                status = status,
                specialNeed = "PETS",
                ticketDocuments = emptyList(),
                hasTravelAssistance = false,
                interRailReference = interRailReference,
                customerId = null,
                canChangeDepartureForFree = canChangeDepartureForFree,
                loyaltyCard = loyaltyCard,
                passengerCategory = passengerCategory
            )
        }
    }
}
