/*
 * Decides whether API information rules apply to a journey, segment, traveller group or option
 * selection, and gathers the communication constants of the rules that do. Each rule field that is
 * null or empty acts as a wildcard; otherwise the supplied value, or at least one supplied value,
 * must appear in it, and every check must pass. An instance snapshots one segment's travellers and
 * options so callers can test rules and warnings without passing those again. The extension
 * functions at the bottom run the static checks over whole rule collections.
 */
package se.sj.android.purchase.journey.options

import com.melsanor.apputils.common.collect.ImmutableList
import com.melsanor.apputils.common.collect.ImmutableSet
import com.melsanor.apputils.common.collect.toImmutableSet
import se.sj.android.api.objects.SJAPIInformationRule
import se.sj.android.api.objects.SJAPIInformationRules
import se.sj.android.api.objects.SJAPIRuleType
import se.sj.android.api.objects.SJAPITimetableJourney
import se.sj.android.api.objects.SJAPITimetableJourney.Segment
import se.sj.android.purchase.Traveller

/**
 * Tells us whether a rule matches and whether the user has seen its warning before.
 */
data class RuleWarningMatcher(
    val seenWarningMessages: ImmutableSet<Int>,
    val consumerTypes: ImmutableSet<String>,
    val consumerAges: ImmutableSet<Int>,
    val optionIds: Iterable<String>,
    val producer: String,
    val departureLocationId: String,
    val arrivalLocationId: String,
) {
    /**
     * Traveller category ids and selected ages become sets, so duplicates collapse and travellers
     * without a selected age add nothing to the age check.
     */
    internal constructor(
        seenWarningMessages: Iterable<Int>,
        travellers: Iterable<Traveller>,
        optionIds: Iterable<String>,
        segment: Segment,
    ) : this(
        seenWarningMessages = seenWarningMessages.toImmutableSet(),
        consumerTypes = travellers.map { it.consumerCategory.consumerCategory.id }.toImmutableSet(),
        consumerAges = travellers.map { it.selectedAge }.filterNotNull().toImmutableSet(),
        optionIds = optionIds,
        producer = segment.producer.id,
        departureLocationId = segment.departureLocation.id,
        arrivalLocationId = segment.arrivalLocation.id,
    )

    /**
     * No transport information, transport id or domain constants are passed, so rules that
     * restrict transport information or transport ids never match here, while domain constants are
     * not checked.
     */
    fun matches(rule: SJAPIInformationRule, characteristicsId: String?): Boolean = matches(
        rule,
        characteristicsId,
        producer,
        departureLocationId,
        arrivalLocationId,
        consumerTypes,
        consumerAges,
        optionIds = optionIds,
    )

    /**
     * Seen state is keyed by the warning's message resource, so two warnings sharing a resource
     * count as seen together.
     */
    fun hasSeen(warning: RuleWarning): Boolean = seenWarningMessages.contains(warning.messageRes)

    companion object {
        /**
         * @return `true` if the rule matches the given search criteria.
         */
        @JvmOverloads
        @JvmStatic
        fun matches(
            rule: SJAPIInformationRule,
            characteristicsId: String?,
            producer: String,
            departureLocationId: String,
            arrivalLocationId: String,
            consumerTypes: Iterable<String> = emptyList<String>(),
            consumerAges: Iterable<Int> = emptyList<Int>(),
            transportInformations: Iterable<String> = emptyList<String>(),
            optionIds: Iterable<String>? = null,
            domainConstants: Iterable<String>? = null,
            transportId: String? = null,
        ): Boolean = when {
            // A null list skips this check, but a non-null empty list makes none() true and so
            // rejects every rule.
            domainConstants?.none { matches(rule.domainConstants, it) } ?: false -> false
            !matches(rule.consumerTypes, consumerTypes) -> false
            !matches(rule.arrivalLocations, arrivalLocationId) -> false
            !matches(rule.departureLocations, departureLocationId) -> false
            !matches(rule.transportIds, transportId) -> false
            !matches(rule.transportInformations, transportInformations) -> false
            !matches(rule.producers, producer) -> false
            !matches(rule.departureLocations, departureLocationId) -> false
            !matches(rule.arrivalLocations, arrivalLocationId) -> false
            !matches(rule.placementCharacteristics, characteristicsId) -> false
            // A null optionIds rejects any rule that lists options; it passes only rules with no
            // options.
            !matches(rule.options, optionIds) -> false
            // Ages are checked last; see matchesAges for the inclusive span test.
            !matchesAges(rule, consumerAges) -> false
            else -> true
        }

        @JvmOverloads
        @JvmStatic
        fun matches(
            rule: SJAPIInformationRule,
            departureLocationId: String,
            arrivalLocationId: String,
            domainConstants: Iterable<String>? = null,
            ruleTypes: Iterable<SJAPIRuleType>? = emptyList(),
        ): Boolean = when {
            // Same wildcard rules as above, restricted to locations, domain constants and rule
            // types.
            domainConstants?.none { matches(rule.domainConstants, it) } ?: false -> false
            !matches(rule.arrivalLocations, arrivalLocationId) -> false
            !matches(rule.departureLocations, departureLocationId) -> false
            !matches(rule.departureLocations, departureLocationId) -> false
            !matches(rule.arrivalLocations, arrivalLocationId) -> false
            // The default empty list, like null, rejects any rule that names rule types, because
            // the intersection is empty.
            !matches(rule.ruleTypes, ruleTypes?.map { it.constant }) -> false
            else -> true
        }

        // No consumer types or ages are supplied, so a rule that restricts consumer types or has a
        // full age span cannot match a bare segment.
        @JvmStatic
        fun matches(
            rule: SJAPIInformationRule,
            segment: Segment,
            domainConstants: ImmutableList<String>,
        ): Boolean = matches(
            rule = rule,
            characteristicsId = null,
            producer = segment.producer.id,
            departureLocationId = segment.departureLocation.id,
            arrivalLocationId = segment.arrivalLocation.id,
            transportInformations = segment.getTransportInformationIds(),
            domainConstants = domainConstants,
            transportId = segment.transportId,
        )

        // True when at least one segment in any itinerary matches; a journey with no segments
        // matches nothing.
        @JvmStatic
        fun matches(
            rule: SJAPIInformationRule,
            journey: SJAPITimetableJourney,
            domainConstants: ImmutableList<String>,
        ): Boolean = journey.itineraries
            .flatMap { it.segments }
            .any { matches(rule, it, domainConstants) }

        // A rule without a complete age span accepts any ages.
        private fun matchesAges(rule: SJAPIInformationRule, consumerAges: Iterable<Int>): Boolean = when {
            rule.ageSpanStart == null -> true
            rule.ageSpanStop == null -> true
            // Both ends are inclusive: with a span of 16 to 25, ages {10, 25} match through 25,
            // while {10, 30} fail, as does an empty age set.
            consumerAges.any { age -> age >= rule.ageSpanStart!!.toInt() && age <= rule.ageSpanStop!!.toInt() } -> true
            else -> false
        }

        @JvmStatic
        fun <T> matches(collection: Collection<T>?, value: T?): Boolean = when {
            // Example: a rule list ["A", "B"] accepts "A" but rejects "C" and null, while a null
            // or empty rule list accepts anything.
            collection.isNullOrEmpty() -> true
            collection.isNotEmpty() -> value != null && value in collection
            else -> false
        }

        @JvmStatic
        fun <T> matches(collection: Collection<T>?, values: Iterable<T>?): Boolean = when {
            // Example: rule ["A", "B"] with values ["B", "C"] passes; with ["C"], an empty list or
            // null it fails.
            collection.isNullOrEmpty() -> true
            collection.isNotEmpty() -> values != null && collection.intersect(values).isNotEmpty()
            else -> false
        }
    }
}

/**
 * Transport information entries without an id are dropped; the builder is sized to the raw count.
 */
internal fun SJAPITimetableJourney.Segment.getTransportInformationIds(): ImmutableSet<String> {
    val builder = ImmutableSet.builder<String>(transportInformations.size)
    for (transportInformation in transportInformations) {
        transportInformation.id?.let { builder.add(it) }
    }
    return builder.build()
}

/**
 * Because a set is built, rules sharing one communication constant yield it only once.
 */
private fun Collection<SJAPIInformationRule>.getCommunicationsConstantsForMatchingRules(
        matcher: (SJAPIInformationRule) -> Boolean
): ImmutableSet<String> {
    val builder = ImmutableSet.builder<String>(size)
    for (rule in this) {
        if (matcher(rule)) {
            builder.add(rule.communicationConstant)
        }
    }
    return builder.build()
}

/**
 * Journey rules apply when any segment of any itinerary matches.
 */
fun SJAPIInformationRules.getMatchingJourneyRulesForAllSegments(journey: SJAPITimetableJourney) =
        journeyRules.getCommunicationsConstantsForMatchingRules { isRuleMatchForAnySegment(it, journey) }

fun SJAPIInformationRules.getMatchingPriceRulesForAllSegments(journey: SJAPITimetableJourney) =
        priceRules.getCommunicationsConstantsForMatchingRules { isRuleMatchForAnySegment(it, journey) }

/**
 * Single-segment variant of the price rule lookup.
 */
fun SJAPIInformationRules.getMatchingPriceRulesForAllSegments(segment: SJAPITimetableJourney.Segment) =
        priceRules.getCommunicationsConstantsForMatchingRules { isRuleMatchForAnySegment(it, segment) }

/**
 * Journey info rules are tested once against the whole journey rather than per segment.
 */
fun SJAPIInformationRules.getMatchingJourneyInfoRulesForJourney(journey: SJAPITimetableJourney) =
        journeyInfoRules.getCommunicationsConstantsForMatchingRules { isRuleMatchForJourney(it, journey) }

/**
 * Only the journey's endpoints and its rule types are compared; domain constants stay null and are
 * skipped.
 */
private fun isRuleMatchForJourney(rule: SJAPIInformationRule, journey: SJAPITimetableJourney) =
        RuleWarningMatcher.matches(
                rule,
                journey.departureLocation.id,
                journey.arrivalLocation.id,
                ruleTypes = journey.ruleTypes
        )

/**
 * Unlike the companion's segment overload, no domain constants are passed, so that check is
 * skipped.
 */
private fun isRuleMatchForAnySegment(rule: SJAPIInformationRule, segment: SJAPITimetableJourney.Segment) =
        RuleWarningMatcher.matches(
                rule,
                characteristicsId = null,
                producer = segment.producer.id,
                departureLocationId = segment.departureLocation.id,
                arrivalLocationId = segment.arrivalLocation.id,
                transportInformations = segment.getTransportInformationIds(),
                transportId = segment.transportId
        )

/**
 * Stops at the first matching segment; an empty itinerary list gives false.
 */
private fun isRuleMatchForAnySegment(rule: SJAPIInformationRule, journey: SJAPITimetableJourney) =
        journey.itineraries.any { it.segments.any { segment -> isRuleMatchForAnySegment(rule, segment) } }
