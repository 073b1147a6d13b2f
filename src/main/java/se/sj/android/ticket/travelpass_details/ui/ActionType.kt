package se.sj.android.ticket.travelpass_details.ui

/**
 * Which of the three button styles a travel pass action is drawn with: the screen's main action,
 * a secondary one next to it, or a low-emphasis one in the list.
 */
enum class ActionType {
    Primary,
    Secondary,
    Tertiary,
}
