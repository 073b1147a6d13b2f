package se.sj.android.purchase2.pickprice

import org.threeten.bp.LocalDateTime
import se.sj.android.purchase2.ui.TimetableSegment

/**
 * The early boarding row above a segment: when boarding opens and, if known, which carriages are
 * open. It takes the segment's incoming line as its top line; TrainChangeViewHolder shows it.
 */
data class EarlyBoardingItem(
    val segment: TimetableSegment,
    val topTrainLineType: TrainLineType,
) : PickJourneyPriceAdapterItem() {
    val boardingTime: LocalDateTime
        get() = segment.earliestBoardingTime

    val earlyBoardingCarriages: String?
        get() = segment.earlyBoardingCarriages

    override val itemViewType = PickJourneyPriceViewType.TrainChange

    override fun isSameItem(other: PickJourneyPriceAdapterItem) = other is EarlyBoardingItem && segment.id == other.segment.id
}
