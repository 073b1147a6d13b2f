// Stand-in written from its users (the purchase2/root adapter/screens that name it): a list item of purchase2/root (the source file is missing).
package se.sj.android.purchase2.root

internal object AddTravellerItem : PurchaseJourneyRootItem()

internal object AddTravellerItemTertiary : PurchaseJourneyRootItem()
