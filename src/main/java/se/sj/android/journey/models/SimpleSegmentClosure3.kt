package se.sj.android.journey.models

import se.sj.android.api.objects.SJAPIInformationRule
import se.sj.android.api.objects.SJAPIOrderSegment
import se.sj.android.purchase.journey.options.RuleWarningMatcher

// Matches a rule against the segment's producer, locations and transport id
internal class SimpleSegmentClosure3(
    private val segment: SJAPIOrderSegment,
) : (SJAPIInformationRule) -> Boolean {
    /**
     * Only producer, both location ids and the transport id are passed; characteristics, consumer
     * types, ages, transport informations and options are given as null or empty, so those
     * criteria get no segment data to match against.
     */
    override fun invoke(rule: SJAPIInformationRule): Boolean =
        RuleWarningMatcher.matches(
            rule = rule,
            characteristicsId = null,
            producer = segment.producer.id,
            departureLocationId = segment.departureLocation.id,
            arrivalLocationId = segment.arrivalLocation.id,
            consumerTypes = emptyList(),
            consumerAges = emptyList(),
            transportInformations = emptyList(),
            optionIds = null,
            transportId = segment.transportId,
        )
}
