/*
 * The closed set of dialog cases that TicketsDialog switches on.
 */
package se.sj.android.ticket.tab.ui

sealed class TicketsDialogState {

    data object ModifyResellerJourney : TicketsDialogState()
    data class Other(val exception: Exception) : TicketsDialogState()
}
