/*
 * Holds the booking number and the actions a journey ticket's menu may offer. Most flags are fixed
 * when the object is built, but canChangeDeparture is worked out from an optional free-change
 * rule's validity period on every read. preview builds an instance in which every flag is true and
 * there is no rule.
 */
package se.sj.android.ticket.shared.ui.ticket.header

import java.time.OffsetDateTime

import se.sj.android.fagus.model.shared.JourneyChangeDepartureForFreeRule

data class JourneyTicketMenuState(
    val bookingNumber: String,
    val canRemoveTicket: Boolean,
    val canRebookTicket: Boolean,
    val canCancelTicket: Boolean,
    val canChangeSeat: Boolean,
    private val changeDepartureForFreeRule: JourneyChangeDepartureForFreeRule?
) {
    /**
     * This is recomputed against the current clock on each access, so two reads of the same
     * instance can differ.
     */
    val canChangeDeparture: Boolean
        get() {
            val now = OffsetDateTime.now()
            // Both bounds are exclusive: now must be strictly after from and strictly before to. A
            // null rule or a null period gives false.
            return changeDepartureForFreeRule
                ?.validityPeriod
                ?.let { (from, to) -> from.isBefore(now) && to.isAfter(now) }
                ?: false
        }

    companion object {
        /**
         * With no rule passed, canChangeDeparture on the result is false.
         */
        fun preview(
            bookingNumber: String = "ABC1234",
            canRemoveTicket: Boolean = true,
            canRebookTicket: Boolean = true,
            canCancelTicket: Boolean = true,
            canChangeSeat: Boolean = true,
            changeDepartureForFreeRule: JourneyChangeDepartureForFreeRule? = null
        ) = JourneyTicketMenuState(
            bookingNumber = bookingNumber,
            canRemoveTicket = canRemoveTicket,
            canRebookTicket = canRebookTicket,
            canCancelTicket = canCancelTicket,
            canChangeSeat = canChangeSeat,
            changeDepartureForFreeRule = changeDepartureForFreeRule
        )
    }
}
