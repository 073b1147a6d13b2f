/*
 * List header for a journey section, identified by travel date and direction, that also carries
 * whether the journey can be removed. Diff checks treat headers with the same date and direction
 * as the same item and redraw one only when its removable flag changes.
 */
package se.sj.android.purchase.journey.main

import se.sj.android.journey.models.SimpleJourney
import se.sj.android.purchase.JourneyDetails
import se.sj.android.util.DiffUtilItem

class JourneyHeader : JourneySpecificItem {
    val canRemove: Boolean

    constructor(
        details: JourneyDetails,
        canRemove: Boolean = false,
    ) : super(details.date, details.isOutbound) {
        this.canRemove = canRemove
    }

    constructor(journey: SimpleJourney, canRemove: Boolean = false) : super(
        org.threeten.bp.LocalDate.ofEpochDay(journey.departure.time.actual.toLocalDate().toEpochDay()), canRemove
    ) {
        this.canRemove = canRemove
    }

    override fun isSameItem(other: DiffUtilItem): Boolean {
        return (other is JourneyHeader && isSameJourney(other))
    }

    override fun hasSameContents(other: DiffUtilItem): Boolean {
        return (other is JourneyHeader && canRemove == other.canRemove)
    }
}
