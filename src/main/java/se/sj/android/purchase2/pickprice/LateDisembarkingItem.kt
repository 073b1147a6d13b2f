package se.sj.android.purchase2.pickprice

import org.threeten.bp.LocalDateTime
import se.sj.android.purchase2.ui.TimetableSegment

/**
 * The late disembarking row below a segment's arrival or change: until when travellers may stay
 * on board. It carries the segment's outgoing line as its bottom line; TrainChangeViewHolder shows
 * it.
 */
data class LateDisembarkingItem(
    val segment: TimetableSegment,
    val bottomTrainLineType: TrainLineType,
) : PickJourneyPriceAdapterItem() {
    val latestDisembarkingTime: LocalDateTime
        get() = segment.latestDisembarkingTime

    override val itemViewType = PickJourneyPriceViewType.TrainChange

    override fun isSameItem(other: PickJourneyPriceAdapterItem) = other is LateDisembarkingItem && segment.id == other.segment.id
}
