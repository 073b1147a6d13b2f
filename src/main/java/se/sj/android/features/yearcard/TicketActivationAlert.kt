// Written for the build: why activating the Resplus ticket of a year card failed, as YearCardViewModel and YearCardScreen use it.
package se.sj.android.features.yearcard

import org.threeten.bp.Duration

sealed class TicketActivationAlert {
    object YearCardNotValid : TicketActivationAlert()
    object YearCardNotValidYet : TicketActivationAlert()
    object YearCardExpired : TicketActivationAlert()
    object YearCardNotEligible : TicketActivationAlert()
    object TicketCannotBeIssuedYet : TicketActivationAlert()
    data class TicketLockedOnAnotherDevice(val lockedForDuration: Duration) : TicketActivationAlert()
    data class TicketCanBeMoved(val resplusAddonsDeviceLockDurationHours: Long) : TicketActivationAlert()
    object MaxMovesReached : TicketActivationAlert()
    object Unknown : TicketActivationAlert()
}
