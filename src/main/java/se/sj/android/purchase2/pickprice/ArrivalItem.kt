/*
 * Adapter item for the arrival row of the pick-price list, with time, station, line styles, rebook
 * match and card-closing flag.
 */
package se.sj.android.purchase2.pickprice

import org.threeten.bp.LocalDateTime
import se.sj.android.purchase2.ui.TimetableJourney

data class ArrivalItem(
    val arrivalTime: LocalDateTime,
    val arrivalStation: String,
    val topTrainLineType: TrainLineType,
    val bottomTrainLineType: TrainLineType,
    val rebookMatch: TimetableJourney.RebookedJourneyMatch,
    val isCardBottom: Boolean,
) : PickJourneyPriceAdapterItem() {
    override val itemViewType: PickJourneyPriceViewType = PickJourneyPriceViewType.Arrival
    /**
     * Any other ArrivalItem counts as the same item, whatever its fields hold.
     */
    override fun isSameItem(other: PickJourneyPriceAdapterItem) = other is ArrivalItem
}
