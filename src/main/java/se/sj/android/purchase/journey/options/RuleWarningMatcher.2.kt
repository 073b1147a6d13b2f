package se.sj.android.purchase.journey.options

import com.melsanor.apputils.common.collect.ImmutableSet
import se.sj.android.api.objects.SJAPIInformationRule
import se.sj.android.api.objects.SJAPIInformationRules
import se.sj.android.api.objects.SJAPITimetableJourney

/**
 * Collects the communication constants of every rule the matcher accepts, in iteration order; an
 * empty collection yields an empty set.
 */
private fun Collection<SJAPIInformationRule>.getCommunicationsConstantsForMatchingRules(
        matcher: (SJAPIInformationRule) -> Boolean
): ImmutableSet<String> {
    // The builder is sized for the worst case where every rule matches; duplicate constants
    // collapse into one entry.
    val builder = ImmutableSet.builder<String>(size)
    for (rule in this) {
        if (matcher(rule)) {
            builder.add(rule.communicationConstant)
        }
    }
    return builder.build()
}

/**
 * A journey rule counts when at least one segment of any itinerary matches it.
 */
fun SJAPIInformationRules.getMatchingJourneyRulesForAllSegments(journey: SJAPITimetableJourney) =
        journeyRules.getCommunicationsConstantsForMatchingRules { isRuleMatchForAnySegment(it, journey) }

fun SJAPIInformationRules.getMatchingPriceRulesForAllSegments(journey: SJAPITimetableJourney) =
        priceRules.getCommunicationsConstantsForMatchingRules { isRuleMatchForAnySegment(it, journey) }

fun SJAPIInformationRules.getMatchingPriceRulesForAllSegments(segment: SJAPITimetableJourney.Segment) =
        priceRules.getCommunicationsConstantsForMatchingRules { isRuleMatchForAnySegment(it, segment) }

/**
 * Matched against the whole journey's endpoints and rule types, not per segment.
 */
fun SJAPIInformationRules.getMatchingJourneyInfoRulesForJourney(journey: SJAPITimetableJourney) =
        journeyInfoRules.getCommunicationsConstantsForMatchingRules { isRuleMatchForJourney(it, journey) }

internal fun SJAPITimetableJourney.Segment.getTransportInformationIds(): ImmutableSet<String> {
    val builder = ImmutableSet.builder<String>(transportInformations.size)
    for (transportInformation in transportInformations) {
        // Transport informations without an id are skipped, so the set may be smaller than the
        // list.
        transportInformation.id?.let { builder.add(it) }
    }
    return builder.build()
}

private fun isRuleMatchForJourney(rule: SJAPIInformationRule, journey: SJAPITimetableJourney) =
        RuleWarningMatcher.matches(
                rule,
                journey.departureLocation.id,
                journey.arrivalLocation.id,
                ruleTypes = journey.ruleTypes
        )

/**
 * Departure id is passed as null because a single segment is matched, not a journey.
 */
private fun isRuleMatchForAnySegment(rule: SJAPIInformationRule, segment: SJAPITimetableJourney.Segment) =
        RuleWarningMatcher.matches(
                rule,
                departureId = null,
                producerId = segment.producer.id,
                fromId = segment.departureLocation.id,
                toId = segment.arrivalLocation.id,
                transportInformationIds = segment.getTransportInformationIds(),
                transportId = segment.transportId
        )

/**
 * Stops at the first matching segment; a journey with no itineraries or segments never matches.
 */
private fun isRuleMatchForAnySegment(rule: SJAPIInformationRule, journey: SJAPITimetableJourney) =
        journey.itineraries.any { it.segments.any { segment -> isRuleMatchForAnySegment(rule, segment) } }
