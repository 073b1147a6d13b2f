// Stand-in written from its users (the purchase2/pickprice adapter/screens that name it): a list item of purchase2/pickprice (the source file is missing).
package se.sj.android.purchase2.pickprice

import se.sj.android.purchase2.ui.TimetableJourney

data class JourneyInterruptionItem(
    val journey: TimetableJourney,
    val type: JourneyInterruptionType,
) : PickJourneyPriceAdapterItem() {

    override val itemViewType = PickJourneyPriceViewType.JourneyInterruption

    override fun isSameItem(other: PickJourneyPriceAdapterItem) = other is JourneyInterruptionItem
}
