/*
 * Divider row between ticket sections, identified by the date and the direction flag it passes to
 * JourneySpecificItem.
 */
package se.sj.android.purchase.journey.main

import se.sj.android.api.objects.SJAPIServiceGroup
import se.sj.android.purchase.JourneyDetails
import se.sj.android.util.DiffUtilItem

class TicketDivider : JourneySpecificItem {

    constructor(details: JourneyDetails) : super(details.date, details.isOutbound)

    constructor(journey: SJAPIServiceGroup.Journey) : super(journey.detail.departureDate, journey.journeyType == SJAPIServiceGroup.Journey.Type.JOURNEY_OUTBOUND)

    override fun isSameItem(other: DiffUtilItem) =
        other is TicketDivider && isSameJourney(other)

    /**
     * Dividers carry no content of their own, so a match on identity is enough.
     */
    override fun hasSameContents(other: DiffUtilItem) = true
}
