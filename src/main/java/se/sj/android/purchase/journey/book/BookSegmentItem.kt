/*
 * Pairs one order segment with its service group element key and flags, for use in a diffed list.
 * The secondary constructor builds the key from the journey and itinerary references plus the
 * segment id. Identity is decided by the key's matches method, not data-class equality.
 */
package se.sj.android.purchase.journey.book

import se.sj.android.api.objects.SJAPIOrderSegment
import se.sj.android.api.objects.ServiceGroupElementKey
import se.sj.android.util.DiffUtilItem

data class BookSegmentItem(val serviceGroupElementKey: ServiceGroupElementKey, val segment: SJAPIOrderSegment, val producedBySJ: Boolean = false, val disrupted: Boolean = false, val nonRebookable: Boolean = false) : DiffUtilItem {

    constructor(journeyReference: String, itineraryReference: String, segment: SJAPIOrderSegment, producedBySJ: Boolean = false, disrupted: Boolean = false, nonRebookable: Boolean = false) :
            this(ServiceGroupElementKey(journeyReference, itineraryReference, segment.id), segment, producedBySJ, disrupted, nonRebookable)

    override fun isSameItem(other: DiffUtilItem) = other is BookSegmentItem && other.serviceGroupElementKey.matches(serviceGroupElementKey)

}
