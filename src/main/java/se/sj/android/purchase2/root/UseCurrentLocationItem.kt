/*
 * List item offering the current location, optionally flagged to suggest swapping stations.
 */
package se.sj.android.purchase2.root

internal data class UseCurrentLocationItem(
    val shouldSuggestSwapStations: Boolean = false,
) : PurchaseJourneyRootItem()
