/*
 * Flags recording what a ticket passenger currently is and which actions they allow. The companion
 * holds two fixed presets: a cancelled passenger and an active one open to cancel, refund and
 * rebook.
 */
package se.sj.andorid.ticket.shared.repository

data class TicketPassengerStatus(
    val isCancelled: Boolean,
    val canBeCancelled: Boolean,
    val canBeRefunded: Boolean,
    val canBeRebooked: Boolean,
    val isProvisional: Boolean,
) {
    companion object {
        /**
         * Once cancelled, every action flag is false and the passenger is not provisional.
         */
        val isCancelled = TicketPassengerStatus(
            isCancelled = true,
            canBeCancelled = false,
            canBeRefunded = false,
            canBeRebooked = false,
            isProvisional = false,
        )
        val canBeCancelled = TicketPassengerStatus(
            isCancelled = false,
            canBeCancelled = true,
            canBeRefunded = true,
            canBeRebooked = true,
            isProvisional = false,
        )
    }
}
