package se.sj.android.api.objects

import com.melsanor.apputils.common.collect.ImmutableList
import com.melsanor.apputils.common.collect.toImmutableList
import java.time.ZonedDateTime

data class Stop(
    val isArrived: Boolean,
    val isDeparted: Boolean,
    val isAlighting: Boolean,
    val isBoarding: Boolean,
    val station: SJMGStation,
    val arrival: StationInfo,
    val departure: StationInfo,
) {

    @Deprecated("")
    var isFirstStop = false

    @Deprecated("")
    var isLastStop = false

    /**
     * Unique and combined notifications of arrival/departure of this stop.
     */
    fun getRemarks(): List<StationRemark> {
        // Departure remarks come first; distinct() keeps the first copy of a remark present on
        // both sides, so the merged list has no duplicates.
        return ImmutableList.builder<StationRemark>()
            .addAll(departure.remarks())
            .addAll(arrival.remarks()).build()
            .distinct()
            .toImmutableList()
    }

    /**
     * A country code of "XX" marks the station data as unreliable, and such a stop is never
     * counted as abroad.
     */
    val isUnreliable: Boolean
        get() = station.countryCode() == "XX"

    val isAbroad: Boolean
        get() = station.countryCode() != "SE" && !isUnreliable

    /**
     * @return Scheduled time for departure, or if missing, arrival.
     */
    fun getDepartureOrArrivalTime(): ZonedDateTime = when {
        // Falls back to arrival only when departure has no time; if neither has one, timeOrFail on
        // arrival decides what happens.
        departure.time() != null -> departure.timeOrFail()
        else -> arrival.timeOrFail()
    }.scheduledTime()

    /**
     * @return true if any arrival or departure time has a non-null new time that is different from its scheduled time
     */
    fun hasTimeDeviations(): Boolean = arrival.time()?.hasDeviation() == true || departure.time()?.hasDeviation() == true

    /**
     * @return True if this stop has any replacement information regarding arrivals or departures from this stop.
     */
    fun hasReplacementRemarks(): Boolean = departure.hasReplacementRemarks() || arrival.hasReplacementRemarks()

    /**
     * @return True if this stop has any time missing remarks.
     */
    fun hasTimeMissingRemark(): Boolean = departure.hasTimeMissingRemark() || arrival.hasTimeMissingRemark()

    /**
     * Compares only the canonical id, so two stops with different station objects still match on
     * the same id.
     */
    fun matchesLocation(cannonicalSjApiId: String): Boolean = station.cannonicalSjApiId() == cannonicalSjApiId

    /**
     * Returns true if we should show platform or track for this stop.
     *
     * The track is only shown when it is marked and the departure or arrival is neither cancelled
     * nor has replacement remarks - let the [Stop.hasReplacementRemarks] handler deal with that.
     */
    fun shouldShowTrackRemark(): Boolean {
        // A side without a track counts as having no marked track; the arrival side is checked
        // whenever the departure part is false.
        return departure.track()?.isMarked() == true && !departure.hasReplacementRemarks() && !departure.isCancelled
            || arrival.track()?.isMarked() == true && !arrival.hasReplacementRemarks() && !arrival.isCancelled
    }
}
