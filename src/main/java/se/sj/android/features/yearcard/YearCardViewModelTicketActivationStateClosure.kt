package se.sj.android.features.yearcard

/** Maps the active and activating flags to a ticket activation state. */
internal class YearCardViewModelTicketActivationStateClosure : suspend (Boolean, Boolean) -> TicketActivationState {
    override suspend fun invoke(
        isActive: Boolean,
        isActivating: Boolean,
    ): TicketActivationState {
        // Active wins over activating, so a card reported as both shows as active; only when
        // neither flag is set is it inactive.
        return if (isActive) {
            TicketActivationState.IsActive
        } else if (isActivating) {
            TicketActivationState.Activating
        } else {
            TicketActivationState.IsInactive
        }
    }
}
