/*
 * Departure fields with fixed defaults for debug use; each can be overridden, and additionalInfo's
 * default embeds whichever destination is passed, because defaults are evaluated in declaration
 * order.
 */
package se.sj.android.ctm.commute.model

data class DebugDeparture(
    val trainNumber: String = "123",
    val destination: String = "Stockholm C",
    val time: DebugTime = DebugTime(),
    val track: DebugTrack = DebugTrack(),
    val isReplacedByBus: Boolean = false,
    val isCancelled: Boolean = false,
    val hasRemarks: Boolean = false,
    val remarksAsString: String = "",
    val additionalInfo: String = "Restid 0:40, ankommer $destination 10:35 på spår 6",
    val isTimeMissing: Boolean = false,
    val productDisplayName: String = "SJ Regional"
)
