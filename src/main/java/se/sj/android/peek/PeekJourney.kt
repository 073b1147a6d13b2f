package se.sj.android.peek

import org.threeten.bp.LocalDateTime

/**
 * High level representation of a Journey.
 *
 * @param segments The Journey is represented by a list of [Segment]s.
 */
data class PeekJourney(
    val segments: List<Segment>,
) {
    /**
     * Being a data class, two stations are equal only when both id and name match.
     */
    data class Station(val id: String, val name: String)

    /**
     * [Segment] represents a single station-to-station segment of the Journey.
     */
    class Segment(
        val departure: Stop,
        val arrival: Stop,
    )

    /**
     * A single combined location point for a PeekJourney.
     * A stop consists of the station information combined with time and track information for either
     * the departure or the arrival in the segment.
     */
    data class Stop(
        val station: Station,
        val time: Time,
        val track: Track,
        val remarks: List<String>,
        val isTimeMissing: Boolean,
    )

    /**
     * Status enum for indicating what stage of a Journey they are in.
     */
    enum class State {
        Departing,
        DepartureImminent,
        Travelling,
        Arriving,
        ArrivalImminent,
        Arrived,
        Cancelled,
        Untrusted,
        TrafficInfoIsDown,
    }

    /**
     * Representation of a time relating to a scheduled/planned trip.
     * If present [updatedTime] represents an updated departure/arrival time, making the Time
     * "delayed".
     */
    data class Time(
        val scheduledTime: LocalDateTime,
        val updatedTime: LocalDateTime?
    ) {
        /**
         * The updated time wins when present; with scheduled 10:00 and updated 10:07, actual is
         * 10:07, else 10:00.
         */
        val actual = updatedTime ?: scheduledTime
        /**
         * Any updated time counts as delayed, even one equal to or earlier than the scheduled
         * time.
         */
        val isDelayed = updatedTime != null
    }

    /**
     * Representation of a track for the scheduled/planned trip.
     * This also contains the updated track for a departure/arrival.
     */
    data class Track(
        val scheduledTrack: String,
        val updatedTrack: String?
    ) {
        val actual = updatedTrack ?: scheduledTrack
        /**
         * Set whenever an updated track exists, even if it matches the scheduled track.
         */
        val isUpdated = updatedTrack != null
    }

    data class LocalDateTimeInterval(
        val start: LocalDateTime,
        val end: LocalDateTime
    )

    /**
     * Initialised eagerly at construction, so an empty segments list makes the constructor throw
     * NoSuchElementException; a journey needs at least one segment.
     */
    val departure = segments.first().departure
    val arrival = segments.last().arrival

}
