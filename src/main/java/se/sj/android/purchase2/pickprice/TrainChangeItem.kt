/*
 * Carries one train-change row for the pick-price list: arrival time and station, the change
 * segment, its change number, the line types above and below it, and the rebook match.
 */
package se.sj.android.purchase2.pickprice

import org.threeten.bp.LocalDateTime
import se.sj.android.purchase2.ui.TimetableJourney
import se.sj.android.purchase2.ui.TimetableSegment

data class TrainChangeItem(
    val arrivalTime: LocalDateTime,
    val arrivalStation: String,
    val change: TimetableSegment.TrainChange,
    val changeNumber: Int,
    val topTrainLineType: TrainLineType,
    val bottomTrainLineType: TrainLineType,
    val rebookMatch: TimetableJourney.RebookedJourneyMatch,
) : PickJourneyPriceAdapterItem() {
    /**
     * A changeNumber of zero or less throws IllegalArgumentException as soon as the item is built.
     */
    init {
        require(changeNumber > 0)
    }

    override val itemViewType = PickJourneyPriceViewType.TrainChange

    /**
     * Row identity rests on changeNumber alone, so a change with the same number counts as the
     * same row even if its station or time differ.
     */
    override fun isSameItem(other: PickJourneyPriceAdapterItem) = other is TrainChangeItem && changeNumber == other.changeNumber
}
