/*
 * Models a timetable journey as an immutable, parcelable tree: a journey holds itineraries, and
 * each itinerary holds segments. All three levels carry their own locations, dates and times
 * through SJAPIRoute or BaseSegment. Journey-level queries either scan the journey's own rule
 * types or visit every segment of every itinerary, returning at the first match. Segments answer
 * amenity questions by scanning their transport information ids. The rule-type flags are not
 * written to the parcel; the constructor recomputes them from ruleTypes whenever an instance is
 * rebuilt.
 */
package se.sj.android.api.objects

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.melsanor.apputils.common.collect.ImmutableList
import com.squareup.moshi.Json
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.WriteWith
import se.sj.android.api.annotations.Wrapped
import se.sj.android.util.DateUtils
import se.sj.android.util.SjParceler
import org.threeten.bp.Duration
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalTime

/**
 * A journey built of [Itinerary]s, which are in turn built of [Segment]s.
 */
@Parcelize
data class SJAPITimetableJourney(
    val hasCompartments: Boolean,
    val journeyReference: String,
    val journeyToken: String?,
    val itineraries: @WriteWith<SjParceler> ImmutableList<Itinerary>,
    val numberOfOtherProducers: Int,
    val journeyServiceBrandName: String?,
    val ruleTypes: @WriteWith<SjParceler> ImmutableList<SJAPIRuleType>?,
    val travelId: String?,
    val rushHour: SJAPIRushHour? = null,
    override val departureLocation: RequiredBasicObject,
    override val arrivalLocation: RequiredBasicObject,
    @Wrapped override val departureDate: @WriteWith<SjParceler> LocalDate,
    @Wrapped override val departureTime: @WriteWith<SjParceler> LocalTime,
    @Wrapped override val arrivalDate: @WriteWith<SjParceler> LocalDate,
    @Wrapped override val arrivalTime: @WriteWith<SjParceler> LocalTime,
    @Wrapped override val duration: Duration
) : Parcelable, SJAPIRoute(), Comparable<SJAPITimetableJourney> {

    /**
     * Counts all segments across all itineraries and subtracts one. For example, itineraries with
     * 2 and 1 segments give 2 changes, and a journey with no segments gives -1. The value is
     * computed on first read and the lazy delegate is not serialized.
     */
    @IgnoredOnParcel
    @delegate:Transient
    val numberOfTrainChanges: Int by lazy { itineraries.sumBy { it.segments.size } - 1 }
    /**
     * Throws NoSuchElementException if there are no itineraries or the chosen itinerary has no
     * segments; the same holds for lastSegment.
     */
    val firstSegment: Segment
        get() = itineraries.first().segments.first()
    val lastSegment: Segment
        get() = itineraries.last().segments.last()

    /**
     * Evaluated once when the object is built; a null ruleTypes list makes this flag and the three
     * below it false.
     */
    @IgnoredOnParcel
    @Transient
    val isOnlySJ: Boolean = ruleTypes?.any { it.constant == "ALL_SJ" } ?: false
    @IgnoredOnParcel
    @Transient
    val isPartSJ: Boolean = ruleTypes?.any { it.constant == "PART_SJ" } ?: false
    @IgnoredOnParcel
    @Transient
    val isSingleOperatorNoSJ: Boolean = ruleTypes?.any { it.constant == "ONE_PRODUCER_NO_SJ" } ?: false
    @IgnoredOnParcel
    @Transient
    val isMixedOperatorsNoSJ: Boolean = ruleTypes?.any { it.constant == "MIXED_PRODUCERS_NO_SJ" } ?: false

    /**
     * The first rule type that is NO_PRIO, ALL_PRIO or PART_PRIO decides the result, so order
     * matters: [PART_PRIO, NO_PRIO] gives true, while [NO_PRIO, PART_PRIO] gives false. Other
     * constants are skipped, and a null list or no match gives false.
     */
    fun isValidForPrio(): Boolean {
        if (ruleTypes != null) {
            for (ruleType in ruleTypes) {
                when (ruleType.constant) {
                    RULETYPE_CONSTANT_NO_PRIO -> {
                        return false
                    }
                    RULETYPE_CONSTANT_ALL_PRIO, RULETYPE_CONSTANT_PART_PRIO -> {
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * A journey without a token is invalid. Otherwise it is valid when any itinerary has a segment
     * with a transportId; scanning from the last itinerary does not change the result.
     */
    fun isValid(): Boolean {
        journeyToken ?: return false
        for (index in itineraries.indices.reversed()) {
            if (itineraries[index].isValid()) return true
        }
        return false
    }

    /**
     * Orders by departure date-time and breaks ties by journeyReference, so two distinct journeys
     * leaving at the same moment do not compare as equal, which sorted collections would treat as
     * duplicates.
     */
    override fun compareTo(other: SJAPITimetableJourney): Int {
        val compareValues: Int = compareValues(departureDateTime, other.departureDateTime)
        return if (compareValues == 0) {
            compareValues(journeyReference, other.journeyReference)
        } else {
            compareValues
        }
    }

    /**
     * The key's groupId must equal this journey's reference, or IllegalArgumentException is
     * thrown. elementId must be non-null, or the !! throws. itemId selects the itinerary.
     */
    fun getSegment(serviceGroupElementKey: ServiceGroupElementKey): Segment {
        if (journeyReference != serviceGroupElementKey.groupId) {
            throw IllegalArgumentException("Segment key not found")
        }
        return getSegment(serviceGroupElementKey.itemId, serviceGroupElementKey.elementId!!)
    }

    /**
     * first throws NoSuchElementException when no itinerary has this reference; getSegment below
     * likewise throws when the segment reference is absent.
     */
    private fun getItinerary(itineraryId: String): Itinerary {
        return itineraries.first { itinerary -> itinerary.itineraryReference == itineraryId }
    }

    fun getSegment(itineraryId: String, segmentId: String): Segment {
        return getItinerary(itineraryId).segments.first { segment ->
            segment.segmentReference == segmentId
        }
    }

    /**
     * Returns the key of the first segment whose departure and arrival locations match those of [template],
     * or null if there is no such segment.
     */
    fun getMatchingSegment(template: SJAPIRoute): ServiceGroupElementKey? {
        // Itineraries and segments are scanned in order, and location equality relies on
        // RequiredBasicObject's equals. The returned key holds journey, itinerary and segment
        // references, so passing it back to getSegment resolves the same segment.
        for (itinerary in itineraries) {
            itinerary.segments.find {
                it.departureLocation == template.departureLocation && it.arrivalLocation == template.arrivalLocation
            }?.let {
                return ServiceGroupElementKey(journeyReference, itinerary.itineraryReference, it.segmentReference)
            }
        }
        return null
    }

    fun hasLongChange(): Boolean {
        return checkChangeDuration(ChangeTime.LONG_CHANGE)
    }

    /**
     * Returns true as soon as any segment's change-time constant equals the given string; segments
     * without a changeTime are skipped.
     */
    private fun checkChangeDuration(longChange: String): Boolean {
        itineraries.forEach { itinerary ->
            itinerary.segments.forEach { segment ->
                if (segment.changeTime?.changeTimeConstant == longChange) {
                    return true
                }
            }
        }
        return false
    }

    fun hasPrioForWholeJourney(): Boolean {
        return ruleTypes?.any { ruleType -> ruleType.constant == RULETYPE_CONSTANT_ALL_PRIO } ?: false
    }

    /**
     * The sequence is lazy, so the chain stops at the first element whose id equals the given id.
     */
    fun hasTransportInformationId(id: String): Boolean {
        return itineraries
            .asSequence()
            .flatMap(SJAPITimetableJourneyHasTransportInformationIdInlinedFlatMapIterableClosure())
            .mapNotNull(SJAPITimetableJourneyHasTransportInformationIdClosure2)
            .flatMap(SJAPITimetableJourneyHasTransportInformationIdClosure3)
            .any { it.id == id }
    }

    /**
     * Checks each segment's own rule types rather than the journey-level list; segments with null
     * ruleTypes never match.
     */
    fun hasSegmentRuleType(ruleType: String): Boolean {
        itineraries.forEach { itinerary ->
            itinerary.segments.forEach { segment ->
                if (segment.ruleTypes?.any { it.constant == ruleType } == true) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * True for either the whole-journey or the partial constant, whereas
     * hasStandardExtendedOnAllSegments accepts only the whole-journey one.
     */
    fun standardExtendedAvailable(): Boolean {
        return ruleTypes?.any { it.constant == RULETYPE_CONSTANT_ALL_STDX || it.constant == RULETYPE_CONSTANT_PART_STDX } ?: false
    }

    fun hasStandardExtendedOnAllSegments(): Boolean {
        return ruleTypes?.any { it.constant == RULETYPE_CONSTANT_ALL_STDX } ?: false
    }

    /**
     * Rule type attached to a single segment; its constant may be null, and such an entry never
     * matches a lookup.
     */
    @Parcelize
    data class RuleTypes(
        val constant: String?
    ) : Parcelable {

        companion object {
            /**
             * These aliases reuse the journey-level priority strings, so segment and journey rule
             * types share the same values.
             */
            const val PART_PRIO = RULETYPE_CONSTANT_PART_PRIO
            const val NO_PRIO = RULETYPE_CONSTANT_NO_PRIO
            const val ALL_PRIO = RULETYPE_CONSTANT_ALL_PRIO
            const val ORIGINAL_SEGMENT_FULL_MATCH = "ORIGINAL_SEGMENT_FULL_MATCH"
            const val ORIGINAL_SEGMENT_DEPARTURE_MATCH = "ORIGINAL_SEGMENT_DEPARTURE_MATCH"
            const val ORIGINAL_SEGMENT_ARRIVAL_MATCH = "ORIGINAL_SEGMENT_ARRIVAL_MATCH"
        }
    }

    /**
     * Middle level of the tree; journey validity is derived from its segments.
     */
    @SuppressWarnings("unchecked")
    @Parcelize
    data class Itinerary(
        val itineraryReference: String,
        val segments: @WriteWith<SjParceler> ImmutableList<Segment>,
        override val departureLocation: RequiredBasicObject,
        override val arrivalLocation: RequiredBasicObject,
        @Wrapped override val departureDate: @WriteWith<SjParceler> LocalDate,
        @Wrapped override val departureTime: @WriteWith<SjParceler> LocalTime,
        @Wrapped override val arrivalDate: @WriteWith<SjParceler> LocalDate,
        @Wrapped override val arrivalTime: @WriteWith<SjParceler> LocalTime
    ) : Parcelable, SJAPIRoute() {

        /**
         * Computed from departure and arrival date-times on each read instead of being read from
         * JSON like the journey and segment durations.
         */
        override val duration: Duration
            get() = Duration.between(departureDateTime, arrivalDateTime)

        /**
         * Valid when any segment has a transportId.
         */
        fun isValid(): Boolean {
            return segments.reversed().any { it.isValid() }
        }
    }

    /**
     * Leaf of the tree; producer and productCode are read from differently named JSON fields than
     * the property names.
     */
    @Parcelize
    data class Segment(
        val segmentReference: String,
        val transportId: String?,
        val travelMethod: RequiredBasicObject,
        val serviceBrandName: String?,
        @Json(name = "transportInformations")
        val realTransportInformations: @WriteWith<SjParceler> ImmutableList<BasicObject>?,
        val changeTime: ChangeTime?,
        val conceptConstant: String?,
        val ruleTypes: @WriteWith<SjParceler> ImmutableList<RuleTypes>? = null,
        override val departureLocation: RequiredBasicObject,
        override val arrivalLocation: RequiredBasicObject,
        @Wrapped override val departureDate: @WriteWith<SjParceler> LocalDate,
        @Wrapped override val departureTime: @WriteWith<SjParceler> LocalTime,
        @Wrapped override val arrivalDate: @WriteWith<SjParceler> LocalDate,
        @Wrapped override val arrivalTime: @WriteWith<SjParceler> LocalTime,
        @Wrapped override val duration: Duration,
        @Json(name = "segmentProducer") override val producer: RequiredBasicObject,
        override val productCode: BasicObject
    ) : Parcelable, BaseSegment() {

        /**
         * Uses travelMethod's id when conceptConstant is null, so a lookup key is always passed
         * alongside serviceBrandName.
         */
        val transportInformation: TransportInformation?
            get() = TransportInformation.fromConceptConstant(serviceBrandName, conceptConstant ?: travelMethod.id)

        /**
         * Compares against DateUtils' clock on every read, so the result changes over time and
         * follows whatever clock that utility supplies.
         */
        val hasDeparted: Boolean
            get() = departureDateTime.toInstant().toEpochMilli() < DateUtils.getClock().millis()

        /**
         * Each amenity flag below checks transportInformations for one fixed id; hasRestaurant
         * accepts either of two ids.
         */
        val hasWifi: Boolean
            get() = hasTransportId("48")

        val getHasBicycleArea: Boolean
            get() = hasTransportId("21")

        val hasRestaurant: Boolean
            get() = hasTransportId("9") || hasTransportId("69")

        val hasAccessibility: Boolean
            get() = hasTransportId("29")

        val hasCatering: Boolean
            get() = hasTransportId("7")

        val hasStandardExtended: Boolean
            get() = hasTransportId("31")

        /**
         * Both this flag and supportsOnboardPurchase depend only on the producer.
         */
        val hasLoyaltyEarnings: Boolean
            get() = isProducedBySJ()

        private val supportsOnboardPurchase: Boolean
            get() = isProducedBySJ()

        /**
         * A missing transportInformations field becomes an empty list, so id lookups never meet
         * null.
         */
        val transportInformations: ImmutableList<BasicObject>
            get() = realTransportInformations ?: ImmutableList.of()

        /**
         * Whether the segment is produced by SJ and has transport information id "30".
         */
        fun isMovingoDeparture(): Boolean {
            return isProducedBySJ() && hasTransportId("30")
        }

        /**
         * Accepts either id and, unlike isMovingoDeparture, does not check the producer.
         */
        fun isValidForSJMovingoTravel(): Boolean {
            return hasTransportId("30") || hasTransportId("330")
        }

        /**
         * Only the presence of transportId counts; an empty string still passes.
         */
        fun isValid(): Boolean {
            return transportId != null
        }

        /**
         * TextUtils.equals tolerates a null entry id, which simply fails to match the non-null
         * argument.
         */
        fun hasTransportId(id: String): Boolean {
            transportInformations.forEach { basicObject ->
                if (TextUtils.equals(basicObject.id, id)) {
                    return true
                }
            }
            return false
        }

        /**
         * Compares the product code id with the night-train code from the companion object.
         */
        fun isNightTrain(): Boolean {
            return productCode.id == PRODUCT_CODE_NIGHT_TRAIN
        }
    }

    /**
     * Only changeTimeConstant is consulted by the journey's change checks; time may be null.
     */
    @Parcelize
    data class ChangeTime(
        val changeTimeConstant: String,
        @Wrapped val time: Duration?
    ) : Parcelable {
        companion object {
            const val LONG_CHANGE = "LONG_CHANGE"
            const val SHORT_CHANGE = "SHORT_CHANGE"
        }
    }

    /**
     * Holds an optional rush-hour reference; the journey defaults it to null when absent.
     */
    @Parcelize
    data class SJAPIRushHour(
        val rushHourReference: Int?
    ) : Parcelable

    /**
     * String values compared against rule type constants and product code ids elsewhere in this
     * class.
     */
    companion object {

        const val PRODUCT_CODE_INTERCITY = "IC"
        const val PRODUCT_CODE_NIGHT_TRAIN = "NT"

        const val RULETYPE_CONSTANT_PART_PRIO = "PART_PRIO"
        const val RULETYPE_CONSTANT_NO_PRIO = "NO_PRIO"
        const val RULETYPE_CONSTANT_ALL_PRIO = "ALL_PRIO"

        const val RULETYPE_CONSTANT_PART_STDX = "PART_STDX"
        const val RULETYPE_CONSTANT_ALL_STDX = "ALL_STDX"
    }
}
