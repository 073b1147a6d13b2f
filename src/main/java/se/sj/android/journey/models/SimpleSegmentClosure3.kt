package se.sj.android.journey.models

import se.sj.android.api.objects.SJAPIInformationRule
import se.sj.android.api.objects.SJAPIOrderSegment
import se.sj.android.purchase.journey.options.RuleWarningMatcher

// Matches a rule against the segment's producer, locations and transport id
internal class SimpleSegmentClosure3(
    private val segment: SJAPIOrderSegment,
) : (SJAPIInformationRule) -> Boolean {
    /**
     * Only producer, both location ids and the transport id are passed; date, tickets, vias,
     * categories and transport number are given as null or empty, so those criteria get no segment
     * data to match against.
     */
    override fun invoke(rule: SJAPIInformationRule): Boolean =
        RuleWarningMatcher.matches(
            rule = rule,
            departureDate = null,
            productOwner = segment.producer.id,
            fromLocationId = segment.departureLocation.id,
            toLocationId = segment.arrivalLocation.id,
            tickets = emptyList(),
            vias = emptyList(),
            customerCategories = emptyList(),
            transportNumber = null,
            imcSegment = segment.transportId,
        )
}
