/*
 * Presenter contract for the journey list. It covers starting a purchase, changing the
 * transport-category filter and reporting whether any filter applies.
 */
package se.sj.android.connectionguide.to.journeys.mvp

import com.melsanor.apputils.common.mvp.Presenter
import se.sj.android.connectionguide.to.TransportCategory

interface ConnectionsJourneyListPresenter : Presenter<ConnectionsJourneyListView> {

    fun openPurchaseFlow()

    fun onFilterCategoriesChanged(vararg categories: TransportCategory)

    fun isFilterActive(): Boolean
}
