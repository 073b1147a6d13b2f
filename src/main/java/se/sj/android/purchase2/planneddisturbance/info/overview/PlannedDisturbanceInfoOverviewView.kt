/*
 * Operations the presenter drives on the fragment: replacing the list contents, and opening the
 * detail screen for one disturbance with a discount group that may be null.
 */
package se.sj.android.purchase2.planneddisturbance.info.overview

import com.melsanor.apputils.common.mvp.PresenterView
import se.sj.android.purchase.discounts.mvp.DiscountGroup
import se.sj.android.purchase2.planneddisturbance.adapter.DisturbancesAdapter
import se.sj.android.purchase2.planneddisturbance.model.DisturbanceInfo

interface PlannedDisturbanceInfoOverviewView : PresenterView {

    fun showDisturbances(items: List<DisturbancesAdapter.DisturbancesOverviewItem.DisturbanceItem>)

    fun openDisturbanceInfo(disturbanceInfo: DisturbanceInfo, discountGroup: DiscountGroup?)
}
