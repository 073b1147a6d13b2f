/*
 * Immutable UI state for configuring a ticket rebooking: loading and error status, header and
 * passenger sub-states, terms modal state and rebooking flags, plus two derived visibility flags.
 */
package se.sj.android.ticket.rebook.configure

import java.time.OffsetDateTime
import se.sj.android.fagus.model.shared.Disruption
import se.sj.android.fagus.model.shared.Flexibility
import se.sj.android.fagus.model.shared.JourneyChangeDepartureForFreeRule
import se.sj.android.ticket.rebook.configure.ui.RebookTicketConfigureTermsModalState
import se.sj.android.ticket.rebook.configure.ui.SelectPassengersState
import se.sj.android.ticket.rebook.configure.ui.TicketHeaderState

internal data class RebookTicketConfigureScreenState(
    val isLoading: Boolean,
    val exception: Throwable?,
    val ticketHeaderState: TicketHeaderState?,
    val selectPassengersState: SelectPassengersState?,
    val termsModalState: RebookTicketConfigureTermsModalState,
    val cannotRebook: Boolean,
    val flexibility: Flexibility?,
    val disruption: Disruption?,
    val hasTravelAssistance: Boolean,
    val passengerSelectionLocked: Boolean,
    val changeDepartureForFreeRule: JourneyChangeDepartureForFreeRule?,
    val canPassengersChangeDepartureForFree: Boolean,
) {

    /**
     * Computed once in the constructor, so it is fixed per instance; copy() recomputes it. A
     * disruption alone makes it true even when flexibility is null.
     */
    val shouldShowRebookTermsAndConditions: Boolean =
        flexibility == Flexibility.SemiFlex || flexibility == Flexibility.FullFlex || disruption != null

    /**
     * Re-evaluated on every read against the current clock. A null rule short-circuits to false,
     * and both bounds are exclusive, so a time exactly at either endpoint gives false.
     */
    val shouldShowChangeDepartureForFreeBlackPrioInfo: Boolean
        get() = OffsetDateTime.now().let { now ->
            changeDepartureForFreeRule != null &&
                canPassengersChangeDepartureForFree &&
                now.isAfter(changeDepartureForFreeRule.validityPeriod.first) &&
                now.isBefore(changeDepartureForFreeRule.validityPeriod.second)
        }
}
