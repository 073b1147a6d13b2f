package se.sj.android.ticket.travelpass_details.ui

/**
 * Closed set of dialog states, so a `when` over it can be exhaustive without an else branch;
 * adding a subclass forces every such `when` to handle it. A null unlock time is allowed.
 */
sealed class TravelPassDetailsDialogState {
    /**
     * Activation is locked, dialog should display for how long the user has to wait.
     *
     * @param timeUntilUnlock time left until the ticket can be activated again
     */
    data class ActivationLocked(
        val timeUntilUnlock: Pair<Long, Long>?,
    ) : TravelPassDetailsDialogState()

    /**
     * The card is used on another device; dialog shows the card number and the quarantine interval.
     */
    data class UsedOnAnotherDevice(
        val cardNumber: String,
        val quarantineInfoIntervalHours: Int,
    ) : TravelPassDetailsDialogState()

    /**
     * Dialog to display it is not known what has happened.
     *
     * @param exception causing the dialog.
     */
    data class Other(
        val exception: Exception,
    ) : TravelPassDetailsDialogState()
}
