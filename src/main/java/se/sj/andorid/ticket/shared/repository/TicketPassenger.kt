/*
 * Holds one passenger on a ticket: names, category, id and a status of allowed actions, with
 * derived name forms. The companion builds sample instances.
 */
package se.sj.andorid.ticket.shared.repository

import se.sj.android.fagus.model.shared.PassengerCategoryType

data class TicketPassenger(
    val firstName: String,
    val lastName: String,
    val type: PassengerCategoryType,
    val id: String,
    val status: TicketPassengerStatus,
) {
    /**
     * Computed once at construction by joining the names with one space, e.g. "Stig Helmer Olsson"
     * with the preview defaults.
     */
    val fullName = "$firstName $lastName"
    /**
     * Keeps the two name parts apart as a Pair of (first, last).
     */
    val name = firstName to lastName

    companion object {
        /**
         * Always uses the Adult category; only the names, id and status can be overridden.
         */
        fun preview(
            firstName: String = "Stig Helmer",
            lastName: String = "Olsson",
            passengerId: String = "passenger_1",
            status: TicketPassengerStatus = TicketPassengerStatus.canBeCancelled,
        ) = TicketPassenger(
            firstName = firstName,
            lastName = lastName,
            type = PassengerCategoryType.Adult,
            id = passengerId,
            status = status,
        )
    }
}
