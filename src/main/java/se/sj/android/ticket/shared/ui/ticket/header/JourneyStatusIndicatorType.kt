package se.sj.android.ticket.shared.ui.ticket.header

/**
 * Different states of the status indicator for a journey.
 */
enum class JourneyStatusIndicatorType {
    /**
     * Order is not used for ranking here; add new states anywhere without affecting comparisons.
     */
    TrafficInfoNotAvailable,
    CriticalCancelled,
    CriticalNewInfo,
    WarningNewInfo,
    NeutralNewInfo,
    WarningNewTime,
    NeutralNewTime,
    NeutralOnTime,
}
