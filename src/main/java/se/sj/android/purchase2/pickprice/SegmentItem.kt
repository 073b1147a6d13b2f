/*
 * A list entry for one timetable segment, carrying the train line types above and below it and its
 * place in a card.
 */
package se.sj.android.purchase2.pickprice

import se.sj.android.purchase2.ui.TimetableSegment

data class SegmentItem(
	val segment: TimetableSegment,
	val topTrainLineType: TrainLineType,
	val bottomTrainLineType: TrainLineType,
	val isCardTop: Boolean,
	val isCardBottom: Boolean,
) : PickJourneyPriceAdapterItem() {

	override val itemViewType = PickJourneyPriceViewType.Segment

	override fun isSameItem(other: PickJourneyPriceAdapterItem): Boolean {
		// Entries match by segment id alone, so other field changes count as updates to the same
		// row.
		return other is SegmentItem && segment.id == other.segment.id
	}
}
