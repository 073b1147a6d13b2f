package se.sj.android.fagus.model.shared

/**
 * Why a journey is disrupted; codes the app does not know become Unknown.
 */
enum class DisruptionReason {
    TicketNotUsable,
    PostReaccommodation,
    CancelledDeparture,
    TimetableChange,
    ComfortFailure,
    Disruption,
    Unknown,
}
