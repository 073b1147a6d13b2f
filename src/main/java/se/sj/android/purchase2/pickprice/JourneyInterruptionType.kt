package se.sj.android.purchase2.pickprice

/**
 * The kind of interruption a journey's price page warns about, one at a time.
 */
enum class JourneyInterruptionType {
    TrafficInterruption,
    SaleStop,
    PlannedTrackWork,
}
