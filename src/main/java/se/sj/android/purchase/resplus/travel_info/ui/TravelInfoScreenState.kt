/*
 * Immutable pairing of the Markdown message and the loading flag the screen renders.
 */
package se.sj.android.purchase.resplus.travel_info.ui

internal data class TravelInfoScreenState(
    val travelInfo: String?,
    val isLoading: Boolean
)
