/*
 * Defines the used-tickets screen contract: opening the discount purchase, and receiving multiride
 * list updates between start and end callbacks.
 */
package se.sj.android.ticket.used

import se.sj.android.purchase.discounts.PurchaseDiscountParameter
import se.sj.android.ticket.mvp.TicketsView
import se.sj.android.util.DiffUtilItem

interface UsedTicketsView : TicketsView {

    fun showPurchaseDiscountActivity(purchaseDiscountParameter: PurchaseDiscountParameter)

    fun onUpdatesStarted()
    fun onMultiridesUpdated(multirides: List<DiffUtilItem>)
    fun onUpdatesEnded()
}
