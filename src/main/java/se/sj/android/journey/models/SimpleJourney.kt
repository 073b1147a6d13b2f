/*
 * Builds an immutable view of one journey inside a fetched order. The secondary constructor takes
 * a FetchedOrder, the journey's service group, its segments, ticket texts and optional information
 * rules, then copies order identity and keeps the order services picked for this journey. The
 * companion matches the information rules against the journey once, at construction. Disruption,
 * change and rebook flags are computed eagerly from the segments, while consumers and active times
 * are computed lazily and cached. Time-based queries read the clock on each call, and loyalty
 * points stay null until withLoyaltyPointsEarned returns a copy.
 */
package se.sj.android.journey.models

import androidx.collection.ArraySet
import com.melsanor.apputils.common.collect.ImmutableList
import com.melsanor.apputils.common.collect.ImmutableMap
import com.melsanor.apputils.common.collect.ImmutableSet
import com.melsanor.apputils.common.collect.toImmutableList
import com.melsanor.apputils.common.collect.toImmutableMap
import com.melsanor.apputils.common.util.toImmutableList
import kotlin.LazyThreadSafetyMode
import java.time.Instant
import org.threeten.bp.LocalDate
import java.time.temporal.ChronoUnit
import se.sj.android.api.objects.BasicObject
import se.sj.android.api.objects.SJAPIInformationRules
import se.sj.android.api.objects.SJAPIOrder
import se.sj.android.api.objects.SJAPIOrderService
import se.sj.android.api.objects.SJAPIServiceGroup
import se.sj.android.api.objects.ServiceGroupElementKey
import se.sj.android.api.objects.ServiceGroupItemKey
import se.sj.android.connectionguide.from.view.LocalTrafficZoneHelper
import se.sj.android.extensions.isAfter
import se.sj.android.extensions.isAfterNow
import se.sj.android.extensions.isBeforeNow
import se.sj.android.purchase.journey.options.RuleWarning
import se.sj.android.purchase.journey.options.RuleWarningMatcher
import se.sj.android.repositories.FetchedOrder
import se.sj.android.util.DateUtils

data class SimpleJourney(
  val orderId: String,
  val cartToken: String,
  val associatedCustomerId: String?,
  val id: String,
  val distribution: BasicObject,
  val segments: ImmutableList<SimpleSegment>,
  val services: ImmutableList<SimpleService>,
  val ruleWarnings: ImmutableSet<RuleWarning>,
  val loyaltyPointsEarned: Int?,
  val ticketTexts: List<SimpleTicketText>?,
  val isCoveredByResPlus: Boolean,
  val isOnlySj: Boolean,
  val isOneProducerNotSJ: Boolean,
  val mayHaveRebookValue: Boolean,
) : SimpleRoute {

  /**
   * Loyalty points always start as null here; isCoveredByResPlus is true when the journey is
   * partly SJ or has mixed operators without SJ.
   */
  constructor(
    order: FetchedOrder,
    journey: SJAPIServiceGroup.Journey,
    segments: List<SimpleSegment>,
    ticketTexts: ImmutableList<SimpleTicketText>?,
    informationRules: SJAPIInformationRules?,
  ) : this(
    orderId = order.order.id,
    cartToken = order.cartToken,
    associatedCustomerId = order.associatedAccountId,
    id = journey.id,
    distribution = order.order.distribution,
    segments = segments.toImmutableList(),
    services = order.order.services.asSequence()
      // Only paid order services in this journey's service group belong to it; services for other
      // journeys in the same order are dropped.
      .filter(SimpleJourneyClosure(journey))
      .map(SimpleJourneyClosure2)
      .toImmutableList(),
    ruleWarnings = getMatchingRuleWarnings(order.order, journey, informationRules, segments),
    loyaltyPointsEarned = null,
    ticketTexts = ticketTexts,
    isCoveredByResPlus = journey.isPartSJ || journey.isMixedOperatorsNoSJ,
    isOnlySj = journey.isOnlySJ,
    isOneProducerNotSJ = journey.isSingleOperatorNoSJ,
    mayHaveRebookValue = journey.mayHaveRebookValue,
  )

  init {
    // Initializers and init run in declaration order, so this check runs before the eager
    // properties below. segments.first(), departure and the lazy min/max rely on at least one
    // segment, and an empty list fails here with IllegalArgumentException.
    require(segments.isNotEmpty())
  }

  override val departure: SimpleStop get() = segments[0].departure

  override val arrival: SimpleStop get() = lastSegment.arrival

  // Operations
  val hasCancellationDisruption: Boolean = segments.any { it.hasCancellationDisruption }
  val hasRebookDisruption: Boolean = segments.any { it.hasRebookDisruption }
  /**
   * Derived once from the two eager flags above, so a copy with other segments recomputes all
   * three.
   */
  val isDisrupted = hasCancellationDisruption || hasRebookDisruption

  val canCancel: Boolean = !hasCancellationDisruption

  /**
   * Comparing with true makes a null flag count as false, so one segment with unknown status
   * blocks the change for the whole journey.
   */
  val canChangeDeparture: Boolean = segments.all { it.canChangeDeparture == true }

  val canChangeDepartureSoon: Boolean = segments.all { it.canChangeDepartureSoon == true }

  val changeDepartureValidFrom: LocalDate? = segments.first().changeDepartureValidFrom

  /**
   * Rebooking needs no rebook disruption and at least one ticket option, on any segment, whose id
   * is one of the two listed values.
   */
  val canRebook = !hasRebookDisruption && segments.any {
    it.tickets.any {
      it.options.any { option ->
        option.variant.optionId == "67:1" || option.variant.optionId == "67:2"
      }
    }
  }

  fun isPreorderRequired(): Boolean {
    return segments.any { it.isPreorderRequired }
  }

  /**
   * Torn tickets are skipped; consumers on several segments collapse to one entry per id,
   * with the last occurrence winning.
   */
  val consumers: ImmutableMap<String, SimpleConsumer> by lazy(LazyThreadSafetyMode.PUBLICATION) {
    segments.asSequence()
      .flatMap(SimpleJourneyConsumersInvokeInlinedFlatMapIterableClosure2x1())
      .filter(SimpleJourneyConsumersClosure2x2)
      .map(SimpleJourneyConsumersClosure2x3)
      .associateBy { it.id }
      .toImmutableMap()
  }

  /**
   * Takes the minimum of the per-segment values before converting to Instant; the non-null
   * assertion holds because init guarantees at least one segment.
   */
  val firstActiveTime: Instant by lazy(LazyThreadSafetyMode.PUBLICATION) {
    segments.asSequence()
      .map(SimpleJourneyFirstActiveTimeClosure2x1)
      .minOrNull()!!
      .toInstant()
  }

  /**
   * Mirrors firstActiveTime but takes the maximum over the segments.
   */
  val lastActiveTime: Instant by lazy(LazyThreadSafetyMode.PUBLICATION) {
    segments.asSequence()
      .map(SimpleJourneyLastActiveTimeClosure2x1)
      .maxOrNull()!!
      .toInstant()
  }

  val lastSegment: SimpleSegment
    get() = segments.last()

  val hasPdfTicket: Boolean
    get() = SJAPIOrder.canShowPdf(distribution.id)

  fun isPast(): Boolean {
    // A single-segment local traffic ticket counts as past 24 hours after firstActiveTime. Any
    // other journey counts as past 60 minutes after lastActiveTime; for example, with
    // lastActiveTime at 12:00 it is past at 13:01 but not at 12:59.
    return if (isLocalTrafficTicket()) {
      firstActiveTime.isBefore(Instant.now().minus(LOCAL_TRAFFIC_VALIDITY_HOURS, ChronoUnit.HOURS))
    } else {
      lastActiveTime.isBefore(Instant.now().minus(60, ChronoUnit.MINUTES))
    }
  }

  fun getMinutesLate(): Int {
    // Compares the last segment's scheduled arrival with lastActiveTime; a negative result such as
    // -3 is clamped to 0.
    return maxOf(0, DateUtils.minutesBetween(lastSegment.arrival.time.scheduled, lastActiveTime))
  }

  fun getCurrentSegment(): SimpleSegment? {
    // Returns the first segment whose actual arrival is still ahead, or null once every segment
    // has arrived.
    return segments.firstOrNull { it.arrival.time.actual.isAfterNow() }
  }

  fun isUntrusted(): Boolean {
    return hasCancelledSegments || hasDelayAffectingDeparture
  }

  private val hasCancelledSegments
    get() = segments.any { it.isCanceled }

  /**
   * Flags a tight connection. For each segment except the last, it checks whether its arrival or
   * the next segment's departure is delayed and the gap between their actual times is 10 minutes
   * or less. For example, a delayed arrival at 10:05 followed by a departure at 10:12 gives 7
   * minutes, which returns true.
   */
  private val hasDelayAffectingDeparture: Boolean
    get() {
      val last = lastSegment
      for (i in segments.indices) {
        val segment = segments[i]
        // The last segment has no following departure, so skipping it keeps i + 1 inside the list.
        if (segment != last) {
          val nextSegmentDeparture = segments[i + 1].departure.time

          if ((segment.arrival.time.isDelayed || nextSegmentDeparture.isDelayed) &&
            DateUtils.minutesBetween(
              segment.arrival.time.actual,
              nextSegmentDeparture.actual
            ) <= 10
          ) {
            return true
          }
        }
      }
      return false
    }

  val shouldHaveInTravelMode: Boolean
    get() = segments.any { !it.transportId.isNullOrEmpty() && it.transportId != "0" }

  val canRemove: Boolean
    get() = associatedCustomerId == null

  /**
   * Throws instead of returning null when no segment has the key.
   */
  operator fun get(serviceGroupKey: ServiceGroupElementKey): SimpleSegment {
    return segments.find { it.serviceGroupKey == serviceGroupKey }
      ?: throw IllegalArgumentException("Segment $serviceGroupKey not found")
  }

  fun hasAllSegmentsDeparted(): Boolean {
    return segments.all { it.departure.time.scheduled.isBeforeNow() }
  }

  /**
   * Returns the first service with that ticket number and throws when there is none.
   */
  fun getService(ticketNumber: String): SimpleService {
    return services.firstOrNull {
      it.ticketNumber == ticketNumber
    } ?: throw IllegalArgumentException("Ticket number $ticketNumber not found in $this")
  }

  fun withLoyaltyPointsEarned(
    earningsPerTicket: ImmutableMap<String, Int>
  ): SimpleJourney {
    // Tickets missing from the map add nothing, and a ticket number that appears on several
    // segments is counted once per segment. For example, with {A:100, B:50} and tickets [A] and
    // [A, C], the total is 200.
    val totalLoyaltyPointsEarned = segments.asSequence()
      .flatMap { it.tickets }
      .mapNotNull { earningsPerTicket[it.ticketNumber] }
      .sum()
    // copy runs the primary constructor again, so the eager flags and the lazy values are rebuilt
    // for the new instance.
    return copy(loyaltyPointsEarned = totalLoyaltyPointsEarned)
  }

  fun isLastSegment(segment: SimpleSegment): Boolean = lastSegment == segment

  /**
   * The latest segment whose actual arrival has already passed, or null before the first arrival.
   */
  val previousSegment: SimpleSegment?
    get() = segments.lastOrNull { it.arrival.time.actual.isBeforeNow() }

  /**
   * Same rule as getCurrentSegment, but it uses the caller's time instead of the clock.
   */
  fun getApplicableSegment(now: Long): SimpleSegment? {
    return segments.find {
      it.arrival.time.actual.isAfter(now)
    }
  }

  fun hasMovingoServices(): Boolean {
    // True when any used discount on any service has the id "MOV".
    return services.map { service ->
      service.usedDiscounts
    }.flatten().any { it.id == "MOV" }
  }

  val isSingleSegmentJourney: Boolean = segments.size == 1

  fun isLocalTrafficTicket(): Boolean {
    // Only single-segment journeys qualify, and a local traffic zone at either end is enough.
    return segments.size == 1
      && (LocalTrafficZoneHelper.isLocalTrafficZone(arrival.location.id) ||
      LocalTrafficZoneHelper.isLocalTrafficZone(departure.location.id))
  }

  val isProducedBySingleOperator: Boolean by lazy(LazyThreadSafetyMode.PUBLICATION) {
    // Compares every producer id with the first segment's, so a single segment is always true.
    segments.all { it.producer.id == segments[0].producer.id }
  }

  companion object {
    private const val LOCAL_TRAFFIC_VALIDITY_HOURS = 24L

    /**
     * Gathers the journey's consumer categories, consumer ages, placement characteristics and
     * option ids into sets. Only order items whose group id equals the journey id are kept. It
     * then tests each rule against them for every segment.
     */
    private fun getMatchingRuleWarnings(
      order: SJAPIOrder,
      journey: SJAPIServiceGroup.Journey,
      informationRules: SJAPIInformationRules?,
      segments: List<SimpleSegment>,
    ): ImmutableSet<RuleWarning> {
      // With no rules there is nothing to match, so the scans below are skipped.
      if (informationRules == null) return ImmutableSet.of()

      val matchingRules = ImmutableSet.builder<RuleWarning>()
      // Sets collapse consumers, placements or options that repeat the same id into one entry.
      val consumerCategoryIds: MutableSet<String> = ArraySet()
      val consumerCategoryAges: MutableSet<Int> = ArraySet()
      val reservationCategoryCharacteristics: MutableSet<String> = ArraySet()
      val ancillaryServices: MutableSet<String> = ArraySet()

      order.services
        .filter { ServiceGroupItemKey.groupIdEquals(it.serviceGroupItemKey.groupId, journey.id) }
        .forEach { service ->
          val consumer = order.getConsumer(service.consumerId)
          consumerCategoryIds.add(consumer.consumerCategory.id)
        }

      order.services
        .filter { ServiceGroupItemKey.groupIdEquals(it.serviceGroupItemKey.groupId, journey.id) }
        .forEach { service ->
          val consumer = order.getConsumer(service.consumerId)
          // Consumers without an age add nothing to the age set.
          consumer.consumerCategoryAge
            ?.toInt()
            ?.let(consumerCategoryAges::add)
        }

      // Placements without a characteristic contribute no id.
      order.placements.asSequence()
        .filter { placement ->
          placement.serviceGroupKey
            .let { ServiceGroupItemKey.groupIdEquals(it.groupId, journey.id) }
        }
        .mapNotNullTo(reservationCategoryCharacteristics) { it.specification.characteristic?.id }

      order.options
        .filter { option ->
          ServiceGroupItemKey.groupIdEquals(option.serviceGroupKey.groupId, journey.id)
        }
        .flatMap { it.values }
        .mapTo(ancillaryServices) { it.variant.optionId }

      for (rule in informationRules) {
        // Rules whose communication constant has no RuleWarning are ignored.
        val ruleWarning = RuleWarning.fromCommunicationConstant(rule.communicationConstant)
        val reservationCategoryIds = reservationCategoryCharacteristics
        if (ruleWarning != null) {
          var ruleMatching = false
          // Each reservation characteristic id is passed as the characteristicsId argument, so an
          // order with no placement characteristics never matches any rule, even when consumer
          // categories are present.
          for (categoryId in reservationCategoryIds) {
            // Both loops stop at the first characteristic and segment pair that matches, because a
            // single match is enough to add the warning.
            if (ruleMatching) break
            for (segment in segments) {
              if (ruleMatching) break
              // Only the third to fifth components are used, and the train's id is passed as the
              // producer.
              val (_, _, departure, arrival, train) = segment
              ruleMatching = RuleWarningMatcher.matches(
                rule = rule,
                characteristicsId = categoryId,
                producer = train.id,
                departureLocationId = departure.location.id,
                arrivalLocationId = arrival.location.id,
                consumerTypes = consumerCategoryIds,
                consumerAges = consumerCategoryAges,
                optionIds = ancillaryServices,
              )
            }
          }
          if (ruleMatching) {
            matchingRules.add(ruleWarning)
          }
        }
      }
      return matchingRules.build()
    }
  }
}
