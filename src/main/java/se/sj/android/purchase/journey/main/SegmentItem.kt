/*
 * List row for one journey segment that resolves its placement label resource and whether the user
 * must still act on it. It is compared for diffing through DiffUtilItem.
 */
package se.sj.android.purchase.journey.main

import se.sj.android.R
import se.sj.android.api.objects.Price
import se.sj.android.api.objects.SJAPITimetableJourney
import se.sj.android.api.objects.ServiceGroupElementKey
import se.sj.android.purchase.JourneyDetails
import se.sj.android.util.DiffUtilItem
import se.sj.android.util.PresentationUtils

class SegmentItem(
        journeyDetails: JourneyDetails,
        val mServiceGroupElementKey: ServiceGroupElementKey
) : DiffUtilItem {

    /**
     * This initializer runs before the init block, and it throws if the journey is null.
     */
    val segment: SJAPITimetableJourney.Segment = journeyDetails.journey!!.getSegment(mServiceGroupElementKey)
    val text: Int
    val needsAction: Boolean
    var addedPrice: Price?

    init {
        // Throws if no details are stored for this segment key.
        val segmentDetails = journeyDetails.segmentDetails[mServiceGroupElementKey]!!
        text = PresentationUtils.getOptionsPlacementsString(journeyDetails, mServiceGroupElementKey, segmentDetails)
        // Action is needed when options exist but have not been seen for this segment, or whenever
        // the placement needs changing.
        needsAction = (text != R.string.purchase_placementNotPossibleOptionsUnavailable_label && !journeyDetails.hasSeenOptionsAndPlacements(mServiceGroupElementKey))
                || text == R.string.purchase_placementNeedsChange_label
        addedPrice = segmentDetails.addedPrice()
    }

    override fun isSameItem(other: DiffUtilItem): Boolean =
        other is SegmentItem && mServiceGroupElementKey == other.mServiceGroupElementKey

    /**
     * Only needsAction and text are compared, so a change in addedPrice alone does not count as a
     * content change.
     */
    override fun hasSameContents(other: DiffUtilItem): Boolean =
        other is SegmentItem && needsAction == other.needsAction
                && text == other.text

    fun mustChangePlacement() = text == R.string.purchase_placementNeedsChange_label
}
