/*
 * Models a closed time range of two Instants, with derived millisecond, date and duration views,
 * membership tests for several time types, start-then-end ordering, parceling through
 * SerializationUtils and parsing of slash-separated ISO strings. The constructor rejects reversed
 * ranges, and every factory, parse and parcel read passes through that check. The top-level
 * collapse functions walk intervals already sorted by start and merge overlapping or adjacent ones
 * into an ImmutableSortedSet.
 */
package se.sj.android.util

import android.os.Parcel
import android.os.Parcelable
import com.melsanor.apputils.common.collect.ImmutableSortedSet
import java.time.Duration
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeParseException
import java.time.temporal.ChronoUnit
import kotlin.LazyThreadSafetyMode
import se.sj.android.extensions.compareTo

/**
 * Represents an interval of instants, where both endpoints are inclusive.
 */
data class Interval(override val start: Instant, override val endInclusive: Instant) : ClosedRange<Instant>,
        Parcelable, Comparable<Interval> {

    /**
     * toEpochMilli truncates below the millisecond, and contains(Long) and the collapse logic work
     * on these truncated values.
     */
    val startMillis get() = start.toEpochMilli()
    val endMillisInclusive get() = endInclusive.toEpochMilli()

    /**
     * Both dates come from DateUtils.asLocalDate and are computed lazily; PUBLICATION mode lets
     * concurrent first reads each compute, and the first stored result is kept.
     */
    val startDate: LocalDate by lazy(LazyThreadSafetyMode.PUBLICATION) { DateUtils.asLocalDate(start) }
    val endDateInclusive: LocalDate by lazy(LazyThreadSafetyMode.PUBLICATION) { DateUtils.asLocalDate(endInclusive) }

    /**
     * The +1 counts the inclusive end millisecond: from 10:00:00.000 to 10:00:00.999 gives 999 + 1
     * = 1000 ms, and equal endpoints give 1 ms.
     */
    val duration: Duration by lazy(LazyThreadSafetyMode.PUBLICATION) {
        Duration.ofMillis(start.until(endInclusive, ChronoUnit.MILLIS) + 1)
    }

    init {
        // Equal endpoints are allowed and give a single-instant interval, while a reversed pair
        // throws IllegalArgumentException.
        require(start <= endInclusive) { "Start cannot be after end: start = $start, end = $endInclusive" }
    }

    /**
     * Orders by start and then by end, so intervals that share a start sort shorter first; the
     * collapse functions expect input sorted by start.
     */
    override fun compareTo(other: Interval): Int {
        val startComparison = compareValues(start, other.start)
        return if (startComparison == 0) compareValues(endInclusive, other.endInclusive) else startComparison
    }

    /**
     * Joins start and end with a slash, the same shape that parse splits on.
     */
    override fun toString(): String = "$start/$endInclusive"

    /**
     * The test is strict, so an interval that starts at the current millisecond is not after now,
     * and it is not before now either.
     */
    fun isAfterNow(): Boolean = startMillis > DateUtils.currentTimeMillis()

    fun isBeforeNow(): Boolean = endMillisInclusive < DateUtils.currentTimeMillis()

    fun containsNow(): Boolean = contains(DateUtils.currentTimeMillis())

    /**
     * Both ends are inclusive and compared in epoch milliseconds.
     */
    fun contains(timeMillis: Long): Boolean {
        val startMillis = start.toEpochMilli()
        val endMillis = endInclusive.toEpochMilli()
        return timeMillis in startMillis..endMillis
    }

    /**
     * These use the imported compareTo extension to compare an Instant with zoned and offset
     * date-times, and both bounds are inclusive.
     */
    operator fun contains(value: ZonedDateTime): Boolean = start <= value && endInclusive >= value

    operator fun contains(value: OffsetDateTime): Boolean = start <= value && endInclusive >= value

    /**
     * Uses the lazily derived dates, so any day the interval touches counts, even if it touches
     * that day for only a moment.
     */
    operator fun contains(value: LocalDate): Boolean = value in startDate..endDateInclusive

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The write order must match createFromParcel: start first, then end.
        SerializationUtils.get().writeInstant(dest, start)
        SerializationUtils.get().writeInstant(dest, endInclusive)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Interval> = object : Parcelable.Creator<Interval> {
            override fun createFromParcel(source: Parcel): Interval {
                val start = SerializationUtils.get().readInstant(source)
                val endInclusive = SerializationUtils.get().readInstant(source)
                // Going through the constructor applies the start <= end check again to parceled
                // data.
                return Interval(start, endInclusive)
            }

            override fun newArray(size: Int): Array<Interval?> = arrayOfNulls(size)
        }

        @JvmStatic fun of(start: Instant, endInclusive: Instant): Interval = Interval(start, endInclusive)
        @JvmStatic fun ofEpochMilli(start: Long, endInclusive: Long) = of(Instant.ofEpochMilli(start), Instant.ofEpochMilli(endInclusive))
        @JvmStatic fun of(start: ZonedDateTime, endInclusive: ZonedDateTime): Interval = of(start.toInstant(), endInclusive.toInstant())
        /**
         * The same offset is applied to both local times.
         */
        @JvmStatic fun of(start: LocalDateTime, endInclusive: LocalDateTime, zoneOffset: ZoneOffset): Interval = of(start.toInstant(zoneOffset), endInclusive.toInstant(zoneOffset))

        @JvmStatic
        fun parse(value: CharSequence): Interval {
            // Input must be two parts split by a single slash, and each part is a run without
            // slashes, optionally followed by a bracketed zone ID. A failed match throws
            // DateTimeParseException at index 0, and ZonedDateTime.parse can still throw for a
            // part that matches but is malformed.
            val matchResult = ISO_PATTERN.matchEntire(value) ?:
                    throw DateTimeParseException("Could not parse instant", value, 0)
            val (startString, endString) = matchResult.destructured
            return of(ZonedDateTime.parse(startString).toInstant(), ZonedDateTime.parse(endString).toInstant())
        }

        private val ISO_PATTERN = Regex("([^/]+(?:\\[[^]]+])?)/([^/]+(?:\\[[^]]+])?)")
    }
}

fun Sequence<Interval>.collapseSortedIntervals(): ImmutableSortedSet<Interval> = iterator().collapseSortedIntervals()

fun Iterable<Interval>.collapseSortedIntervals(): ImmutableSortedSet<Interval> = iterator().collapseSortedIntervals()

/**
 * Keeps one pending interval and extends it while the next one starts no more than 1 ms after the
 * pending end, adding it to the set once a gap appears. For example, [0,5] then [6,9] merge to
 * [0,9] because 6 - 5 = 1, while [0,5] then [7,9] stay separate because 7 - 5 = 2. Input must be
 * sorted by start, because a merged interval keeps the pending start.
 */
fun Iterator<Interval>.collapseSortedIntervals(): ImmutableSortedSet<Interval> {
    var lastInterval: Interval? = null
    val builder = ImmutableSortedSet.naturalOrder<Interval>()

    for (currentInterval in this) {
        lastInterval = if (lastInterval == null) {
            currentInterval
        } else {
            if (currentInterval.startMillis - lastInterval.endMillisInclusive > 1 ) {
                builder.add(lastInterval)
                currentInterval
            } else {
                // maxOf keeps a contained later interval from shrinking the end, so [0,10] then
                // [2,4] stays [0,10].
                Interval.of(lastInterval.start, maxOf(lastInterval.endInclusive, currentInterval.endInclusive))
            }
        }
    }

    // The last pending interval is added only here, and an empty input gives an empty set.
    if (lastInterval != null) {
        builder.add(lastInterval)
    }

    return builder.build()
}

/** The date of this instant in the SJ time zone. */
fun Instant.asLocalDate(): LocalDate = DateUtils.asLocalDate(this)
