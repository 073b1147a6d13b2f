// Stand-in written from its users (the purchase2/pickprice adapter/screens that name it): a list item of purchase2/pickprice (the source file is missing).
package se.sj.android.purchase2.pickprice

import com.melsanor.apputils.common.collect.ImmutableList
import se.sj.android.purchase2.ui.TimetableSegment

data class JourneyInformationItem(
    val segments: ImmutableList<TimetableSegment>,
) : PickJourneyPriceAdapterItem() {

    override val itemViewType = PickJourneyPriceViewType.JourneyInformation

    override fun isSameItem(other: PickJourneyPriceAdapterItem) = other is JourneyInformationItem
}
