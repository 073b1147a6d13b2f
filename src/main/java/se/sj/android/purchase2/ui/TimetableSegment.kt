/*
 * Holds one leg of a timetable journey as an immutable value. Its defaults make the boarding and
 * disembarking windows equal to the scheduled times, and make the duration equal to the gap
 * between departure and arrival. Derived flags compare those windows, check the rebook match and
 * the disclaimer set, and ask EuroNightCheck about the brand name. Nothing is cached, so each read
 * recomputes.
 */
package se.sj.android.purchase2.ui

import com.melsanor.apputils.common.collect.ImmutableEnumSet
import org.threeten.bp.Duration
import org.threeten.bp.LocalDateTime
import se.sj.android.api.objects.RequiredBasicObject
import se.sj.android.api.objects.TransportInformation
import se.sj.android.extensions.until
import se.sj.android.purchase2.util.EuroNightCheck

/**
 * Timetable segment model which contains info required for rendering the timetable.
 */
data class TimetableSegment(
        val id: String,
        val departureStation: RequiredBasicObject,
        val departureTime: LocalDateTime,
        val earliestBoardingTime: LocalDateTime = departureTime,
        val earlyBoardingCarriages: String? = null,
        val requiresWalkingTo: Boolean = false,
        val arrivalStation: RequiredBasicObject,
        val arrivalTime: LocalDateTime,
        val latestDisembarkingTime: LocalDateTime = arrivalTime,
        val lateDisembarkingCarriages: String? = null,
        val requiresWalkingFrom: Boolean = false,
        val duration: Duration = Duration.between(departureTime, arrivalTime),
        val transportInformation: TransportInformation = TransportInformation.UNKNOWN,
        val travelMethod: String,
        val producer: String,
        val product: String? = null,
        val serviceBrandName: String? = null,
        val transportId: String,
        val isSJ: Boolean,
        val hasSjNightTrainProductCode: Boolean,
        val change: TrainChange? = null,
        val infos: ImmutableEnumSet<Info> = ImmutableEnumSet.of(),
        val disclaimers: ImmutableEnumSet<Disclaimer> = ImmutableEnumSet.of(),
        val rebookMatch: TimetableJourney.RebookedJourneyMatch = TimetableJourney.RebookedJourneyMatch.MATCH_NONE
) {

    /**
     * True only when boarding opens before departure; with the default, where earliestBoardingTime
     * equals departureTime, it is false.
     */
    val hasEarlyBoarding: Boolean
        get() = earliestBoardingTime < departureTime

    /**
     * Mirrors hasEarlyBoarding: a disembarking window ending 10 minutes after arrival makes this
     * true, while the default makes it false.
     */
    val hasLateDisembarking: Boolean
        get() = latestDisembarkingTime > arrivalTime

    /**
     * Any match value other than the three listed, including MATCH_NONE, gives false.
     */
    val hasAnyRebookMatch: Boolean
        get() = rebookMatch == TimetableJourney.RebookedJourneyMatch.MATCH_DEPARTURE
                || rebookMatch == TimetableJourney.RebookedJourneyMatch.MATCH_ARRIVAL
                || rebookMatch == TimetableJourney.RebookedJourneyMatch.MATCH_FULL

    enum class Info {
        NO_FOOD,
        NO_WIFI,
        NO_AC,
        NO_PETS,
        ACCESSIBILITY,
        RESTURANT,
        FOOD,
        WIFI,
        ID_CONTROL,
        ONLY_SECOND_CLASS,
        NO_BICYCLES,
        BICYCLE_AREA,
        PREORDER_REQUIRED,
        MOVINGO,
        MOVINGO_SJ_TIB
    }

    enum class Disclaimer {
        PLANNED_TRACK_WORK,
        TRAFFIC_INTERRUPTION,
        SALES_STOP
    }

    /**
     * True if any one of the three disclaimers is present; an empty set gives false.
     */
    val isInterrupted: Boolean
        get() = disclaimers.contains(Disclaimer.PLANNED_TRACK_WORK) ||
                disclaimers.contains(Disclaimer.TRAFFIC_INTERRUPTION) ||
                disclaimers.contains(Disclaimer.SALES_STOP)

    val isEuroNight: Boolean
        get() = EuroNightCheck.isEuroNight(serviceBrandName)

    /**
     * Pairs a change kind with its duration; a segment holds null here unless a change is passed
     * in.
     */
    data class TrainChange(val type: ChangeType, val duration: Duration)
    enum class ChangeType {
        /** The stop was short.  */
        SHORT,

        /** The stop was normal.  */
        NORMAL,

        /** The stop was long.  */
        LONG
    }

}
