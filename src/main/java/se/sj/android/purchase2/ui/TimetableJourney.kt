/*
 * Represents one timetable journey as an immutable value built from its ordered segments plus
 * flags copied from the API journey. Departure values come from the first segment, arrival values
 * from the last, and the number of changes is the segment count minus one. Stops, operator flags
 * and the rebook match are computed when the object is built. The producer set and Standard Plus
 * checks are computed lazily on first read. The init block requires at least one segment.
 */
package se.sj.android.purchase2.ui

import com.melsanor.apputils.common.collect.ImmutableEnumSet
import com.melsanor.apputils.common.collect.ImmutableList
import com.melsanor.apputils.common.collect.ImmutableSortedSet
import org.threeten.bp.Duration
import org.threeten.bp.LocalDateTime
import se.sj.android.api.objects.RequiredBasicObject
import se.sj.android.api.objects.SJAPITimetableJourney
import se.sj.android.purchase2.pickprice.JourneyInterruptionType
import se.sj.android.purchase2.timetable.RushHour
import se.sj.android.purchase2.util.JourneyInterruptionTesting

data class TimetableJourney(
    val id: String,
    val journeyToken: String,
    val duration: Duration,
    val segments: ImmutableList<TimetableSegment>,
    val amenities: ImmutableEnumSet<Amenity>,
    val disclaimers: ImmutableEnumSet<Disclaimer>,
    val hasDeparted: Boolean,
    val brandName: BrandName?,
    val isConsideredSjNightTrain: Boolean,
    val isBeingRebooked: Boolean,
    val trainType: TimetableTrainType,
    val comfortFeatures: ComfortFeatures,
    val journeyInfo: ImmutableEnumSet<JourneyInfo>,
    val isOutbound: Boolean = true,
    val apiJourney: SJAPITimetableJourney,
    val travelId: String,
    val rebookMatch: List<RebookedJourneyMatch> = listOf(RebookedJourneyMatch.MATCH_NONE),
    val sjPrioEligibility: SjPrioEligibility,
    val rushHour: RushHour?,
    val hasAlternateRoute: Boolean
) {
    val transportId: String
        get() = segments.first().transportId
    val departureTime: LocalDateTime
        get() = segments.first().departureTime
    val departureStation: RequiredBasicObject
        get() = segments.first().departureStation
    val arrivalTime: LocalDateTime
        get() = segments.last().arrivalTime
    val arrivalStation: RequiredBasicObject
        get() = segments.last().arrivalStation
    /**
     * A direct journey has one segment and zero changes; three segments mean two changes.
     */
    val numberOfChanges: Int
        get() = segments.size - 1
    val hasChanges: Boolean
        get() = numberOfChanges > 0
    /**
     * LazyThreadSafetyMode.NONE caches the result after the first read but adds no locking, so
     * this is meant for single-thread access; the same applies to the other lazy properties here.
     */
    val hasStandardPlusOnAllSegments: Boolean by lazy(LazyThreadSafetyMode.NONE) {
        apiJourney.hasStandardExtendedOnAllSegments()
    }
    val hasStandardPlusOnSomeSegments: Boolean by lazy(LazyThreadSafetyMode.NONE) {
        apiJourney.standardExtendedAvailable()
    }
    val isNightTrain: Boolean
        get() = trainType == TimetableTrainType.NIGHT_TRAIN
    /**
     * True only for a single-segment journey that is SJ-only and whose one segment reports
     * isEuroNight.
     */
    val isSJEuroNight: Boolean
        get() = isOnlySJ && segments.size == 1 && segments.first().isEuroNight

    /**
     * Contains the list of all stations where you get on/off as a [List] of [String]s.
     *
     * Number of entities in list = number of segments + 1
     */
    val stops: ImmutableList<String> = ImmutableList.builder<String>(segments.size + 1).apply {
        // Each segment adds its departure station, and the last segment's arrival station is added
        // after the loop; segments A→B and B→C give [A, B, C].
        segments.forEach { segment ->
            add(segment.departureStation.name)
        }
        add(arrivalStation.name)
    }.build()
    val producers: ImmutableSortedSet<String> by lazy(LazyThreadSafetyMode.NONE) {
        // One or two segments are handled without a builder; for three or more the sorted set
        // drops duplicates, so producers P, Q, P give [P, Q].
        when (segments.size) {
            1    -> ImmutableSortedSet.of(segments.first().producer)
            2    -> {
                if (segments[0].producer == segments[1].producer) {
                    ImmutableSortedSet.of(segments[0].producer)
                } else {
                    ImmutableSortedSet.of(segments[0].producer, segments[1].producer)
                }
            }
            else -> {
                ImmutableSortedSet.naturalOrder<String>().apply {
                    segments.forEach { segment ->
                        add(segment.producer)
                    }
                }.build()
            }
        }
    }
    val numberOfProducers: Int
        get() = when (segments.size) {
            1    -> 1
            2    -> if (segments[0].producer == segments[1].producer) 1 else 2
            else -> producers.size
        }

    /**
     * True when the API journey is either partly SJ or a mix of operators that includes no SJ.
     */
    val isCoveredByResPlus = apiJourney.isPartSJ || apiJourney.isMixedOperatorsNoSJ

    val isOnlySJ = apiJourney.isOnlySJ
    val isPartSJ = apiJourney.isPartSJ
    val isOneProducerNotSJ = apiJourney.isSingleOperatorNoSJ
    val isMixedOperatorsNotSJ = apiJourney.isMixedOperatorsNoSJ

    /**
     * The default list holds only MATCH_NONE, so this is false unless another match value is
     * passed in; an empty list also gives false.
     */
    val isMatching = rebookMatch.any { it != RebookedJourneyMatch.MATCH_NONE }

    init {
        // The first() and last() getters above depend on segments holding at least one element.
        require(segments.isNotEmpty())
    }

    data class ComfortFeatures(
        val hasExtraLegroom: Boolean,
        val canPreOrderFood: Boolean,
        val breakfastType: BreakfastType
    ) {

        /**
         * True when at least one feature is present: extra legroom, pre-orderable food or any
         * breakfast type other than NONE.
         */
        val hasFeatures: Boolean
            get() = hasExtraLegroom || canPreOrderFood || breakfastType != BreakfastType.NONE
    }

    enum class JourneyInfo {
        SJ_ONLY, SJ_OTHER, NO_SJ_OTHER_MIXED, NO_SJ_OTHER
    }

    enum class RebookedJourneyMatch {
        MATCH_NONE, MATCH_DEPARTURE, MATCH_ARRIVAL, MATCH_FULL
    }

    enum class BreakfastType {
        NONE,
        INCLUDED,
        INCLUDED_PICK_UP_OREBRO,
        INCLUDED_PICK_UP_NORRKOPING,
        INCLUDED_PICK_UP_LINKOPING
    }

    enum class SjPrioEligibility {
        WHOLE_JOURNEY, PART_OF_JOURNEY, NONE
    }

    enum class Amenity {
        WIFI, BISTRO, ACCESSIBILITY, BICYCLE_AREA
    }

    enum class Disclaimer {
        SHORT_CHANGE,
        LONG_CHANGE,
        NO_FOOD,
        NO_PETS,
        NO_AC,
        NO_WIFI,
        PLANNED_TRACK_WORK,
        TRAFFIC_INTERRUPTION,
        SALES_STOP
    }

    enum class BrandName {

        HIGH_SPEED_TRAIN, TIB;

        companion object {

            /**
             * Only the two listed constants map to a brand; null and any other string give null.
             */
            fun fromConstant(constant: String?): BrandName? = when (constant) {
                "X2"  -> HIGH_SPEED_TRAIN
                "TIB" -> TIB
                else  -> null
            }
        }
    }

    /**
     * For the three interruption disclaimers, returns true whenever JourneyInterruptionTesting's
     * hard-coded type matches that kind, whatever the disclaimers set holds. Otherwise it checks
     * the set. Every other disclaimer gives false even when it is in the set.
     */
    fun hasInterruptingDisclaimer(disclaimer: Disclaimer): Boolean = when (disclaimer) {
        TimetableJourney.Disclaimer.PLANNED_TRACK_WORK -> when {
            JourneyInterruptionTesting.HARD_CODED_INTERRUPTION_TYPE == JourneyInterruptionType.PlannedTrackWork -> true
            else ->  disclaimers.contains(Disclaimer.PLANNED_TRACK_WORK)
        }
        TimetableJourney.Disclaimer.TRAFFIC_INTERRUPTION -> when {
            JourneyInterruptionTesting.HARD_CODED_INTERRUPTION_TYPE == JourneyInterruptionType.TrafficInterruption -> true
            else -> disclaimers.contains(Disclaimer.TRAFFIC_INTERRUPTION)
        }
        TimetableJourney.Disclaimer.SALES_STOP -> when  {
            JourneyInterruptionTesting.HARD_CODED_INTERRUPTION_TYPE == JourneyInterruptionType.SaleStop -> true
            else -> disclaimers.contains(Disclaimer.SALES_STOP)
        }
        else -> false
    }
}
