/*
 * Holds the analytics event name constants for taps on the ticket activate, confirm move and show
 * actions.
 */
package se.sj.android.features.yearcard.analytics

class AnalyticsEvents {
    companion object {
        const val RP_TICKET_ACTIVATE_TAPPED = "rp_ticket_activate_tapped"
        const val RP_TICKET_CONFIRM_MOVE_TAPPED = "rp_ticket_confirm_move_tapped"
        const val RP_TICKET_SHOW_TAPPED = "rp_ticket_show_tapped"
    }
}
