/*
 * List header item holding how many travellers the journey has.
 */
package se.sj.android.purchase2.root

internal data class TravellersHeaderItem(
    val travellerCount: Int,
) : PurchaseJourneyRootItem()
