package se.sj.android.ticket.travelpass_details

import se.sj.android.ticket.shared.travelpass.TravelPass

/**
 * What the travel pass details screen shows: the pass, once found among the active or expired
 * passes, and whether a load is running.
 */
data class UiState(
    val isLoading: Boolean,
    val travelPass: TravelPass?,
) {
    companion object {
        /** Shown until the view model emits: nothing loading and no pass yet. */
        val initial = UiState(isLoading = false, travelPass = null)
    }
}
