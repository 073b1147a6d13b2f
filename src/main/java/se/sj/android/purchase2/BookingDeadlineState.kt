package se.sj.android.purchase2

/**
 * Emitted by BookingDeadlineMonitor in the order None, Info, Warning, Reached as departure plus
 * the deadline period draws near.
 */
sealed class BookingDeadlineState {
    // None of the defined states, nothing to see here
    object None : BookingDeadlineState()

    // The 'regular' one, within the deadline period
    object Info : BookingDeadlineState()

    // The 'show warning' one
    data class Warning(val minutesLeft: Int) : BookingDeadlineState()

    // There is no more booking allowed
    object Reached : BookingDeadlineState()
}
