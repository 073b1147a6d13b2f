/*
 * Operations the journey list presenter calls on its screen: replacing the list with diffable
 * items, setting the title, configuring the purchase button and starting purchase.
 */
package se.sj.android.connectionguide.to.journeys.mvp

import com.melsanor.apputils.common.mvp.PresenterView
import se.sj.android.purchase.PurchaseParameter
import se.sj.android.util.DiffUtilItem

interface ConnectionsJourneyListView : PresenterView {
    fun updateList(vararg items: DiffUtilItem)
    fun updateTitle(title: String)

    fun setPurchaseButtonVisibility(visible: Boolean)
    fun setPurchaseButtonText(isLocalTrafficZone: Boolean)

    fun startPurchaseActivity(parameter: PurchaseParameter?)
}
