package se.sj.android.util

import android.content.Context
import java.time.Duration
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.time.temporal.TemporalAccessor
import se.sj.android.R
import se.sj.android.purchase.UsableDiscount
import se.sj.android.api.objects.SJAPIRoute
import se.sj.android.api.objects.Stop
import se.sj.android.api.objects.Track
import se.sj.android.journey.models.SimplePlacement
import se.sj.android.journey.models.SimpleTrack

/**
 * Texts for screen readers: the spoken counterparts of what the views show.
 */
object AccessibilityUtils {

    private val TIME_FORMATTER = DateTimeFormatter.ofPattern("HH:mm")
    private val FIRST_CLASS = Regex("1\\s?kl")
    private val SECOND_CLASS = Regex("2\\s?kl")
    private val CENTRAL_STATION = Regex("\\s+C$")

    @JvmStatic
    fun isTalkBackEnabled(context: Context): Boolean = context.isTalkbackEnabled

    /** The date with weekday, day, month and year, in the words of the app's language. */
    @JvmStatic
    fun formatLocalDate(context: Context, date: LocalDate): String =
        date.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.FULL).withLocale(Application.getApplicationLocale()))

    /** A date without the year, e.g. "Monday 5 March". */
    private fun formatShortDate(date: LocalDate): String =
        date.format(DateTimeFormatter.ofPattern("EEEE d MMMM", Application.getApplicationLocale()))

    @JvmStatic
    fun formatDepartureTime(context: Context, time: TemporalAccessor): String =
        context.getString(R.string.common_departureTime_format_voice, TIME_FORMATTER.format(time))

    @JvmStatic
    fun formatArrivalTime(context: Context, time: TemporalAccessor): String =
        context.getString(R.string.common_arrivalTime_format_voice, TIME_FORMATTER.format(time))

    @JvmStatic
    fun formatDepartureTime(context: Context, time: org.threeten.bp.temporal.TemporalAccessor): String =
        formatDepartureTime(context, time.toJavaLocalTime())

    @JvmStatic
    fun formatArrivalTime(context: Context, time: org.threeten.bp.temporal.TemporalAccessor): String =
        formatArrivalTime(context, time.toJavaLocalTime())

    private fun org.threeten.bp.temporal.TemporalAccessor.toJavaLocalTime(): java.time.LocalTime =
        java.time.LocalTime.of(
            get(org.threeten.bp.temporal.ChronoField.HOUR_OF_DAY),
            get(org.threeten.bp.temporal.ChronoField.MINUTE_OF_HOUR)
        )

    @JvmStatic
    fun formatLocalDate(context: Context, date: org.threeten.bp.LocalDate): String =
        formatLocalDate(context, LocalDate.ofEpochDay(date.toEpochDay()))

    @JvmStatic
    fun formatAccessibilityDuration(context: Context, duration: org.threeten.bp.Duration): String =
        formatAccessibilityDuration(context, Duration.ofSeconds(duration.seconds, duration.nano.toLong()))

    @JvmStatic
    fun formatRoute(context: Context, route: SJAPIRoute): String = formatAccessibilityLocations(context, route)

    /**
     * The first and last day of the period; with [withYear] the dates include the year, as for a
     * year card, otherwise only weekday, day and month are spoken.
     */
    @JvmStatic
    fun formatAccessibilityValidityPeriod(context: Context?, period: Interval, withYear: Boolean): String {
        val context = requireNotNull(context)
        val start = if (withYear) formatLocalDate(context, period.startDate) else formatShortDate(period.startDate)
        val end = if (withYear) formatLocalDate(context, period.endDateInclusive) else formatShortDate(period.endDateInclusive)
        return context.getString(R.string.general_validityPeriod_label, start, end)
    }

    /**
     * A discount as it should be spoken: its name, its first validity period (with the year when
     * [withYear]) and, when it has them, its stations.
     */
    @JvmStatic
    fun formatAccessibilityDiscount(context: Context, discount: UsableDiscount, withYear: Boolean): String =
        listOfNotNull(
            discount.displayName,
            formatAccessibilityValidityPeriod(context, discount.firstValidityPeriod, withYear),
            if (discount.hasLocations()) discount.getFormattedLocations(context) else null,
        ).joinToString(", ")

    /** A station name as it should be spoken: the "C" of a central station is said in full. */
    @JvmStatic
    fun formatAccessibilityLocation(name: String?): String = name?.replace(CENTRAL_STATION, " Central").orEmpty()

    /** From the first station to the second. */
    @JvmStatic
    fun formatAccessibilityLocation(context: Context, fromName: String?, toName: String?): String =
        context.getString(R.string.general_fromStation_voice, formatAccessibilityLocation(fromName)) + ", " +
            context.getString(R.string.general_toStation_voice, formatAccessibilityLocation(toName))

    @JvmStatic
    fun formatAccessibilityFromLocation(context: Context, name: String?): String =
        context.getString(R.string.general_fromStation_voice, formatAccessibilityLocation(name))

    @JvmStatic
    fun formatAccessibilityToLocation(context: Context, name: String?): String =
        context.getString(R.string.general_toStation_voice, formatAccessibilityLocation(name))

    @JvmStatic
    fun formatAccessibilityLocations(context: Context, route: SJAPIRoute): String =
        formatAccessibilityLocation(context, route.departureLocation.name, route.arrivalLocation.name)

    /** The text with the class abbreviations "1 kl" and "2 kl" spoken in full. */
    @JvmStatic
    fun replaceClassAbbreviation(context: Context, text: CharSequence?): String {
        if (text == null) return ""
        return text.toString()
            .replace(FIRST_CLASS, context.getString(R.string.common_class_first_voice))
            .replace(SECOND_CLASS, context.getString(R.string.common_class_second_voice))
    }

    /** A plus sign, as in a product name, is spoken as the word. */
    @JvmStatic
    fun fixPluses(context: Context, text: CharSequence?): String = text?.toString()?.replace("+", " plus ").orEmpty()

    @JvmStatic
    fun formatAccessibilityCart(context: Context, carriage: String?): String =
        context.getString(R.string.purchase_carriageWithId_voice, carriage.orEmpty())

    /** The carriages of the placements, each spoken once; tickets without a placement are skipped. */
    @JvmStatic
    fun formatPlacementCarts(context: Context, placements: Collection<SimplePlacement?>): String =
        placements.mapNotNull { placement -> placement?.carriage }.distinct()
            .joinToString(", ") { carriage -> formatAccessibilityCart(context, carriage) }

    @JvmStatic
    fun formatSeats(context: Context, seats: Collection<String>): String =
        context.getString(R.string.general_seats_voice, seats.joinToString(", "))

    @JvmStatic
    fun formatTrainNumber(context: Context, transportId: String?): String =
        context.getString(R.string.itm_transportCategory_train_voice) + " " + addSpacesBetweenCharacters(transportId)

    @JvmStatic
    fun formatBus(context: Context, transportId: String?): String =
        context.getString(R.string.itm_transportCategory_bus_voice) + " " + addSpacesBetweenCharacters(transportId)

    /** A track as it should be spoken, e.g. "3a" as "3 a"; a missing track is said as such. */
    @JvmStatic
    fun sanitizeTrack(context: Context, track: String?): String =
        if (track.isNullOrBlank()) {
            context.getString(R.string.itm_peekViewNoTrack_voice)
        } else {
            track.trim().replace(Regex("(?<=\\d)(?=\\p{L})|(?<=\\p{L})(?=\\d)"), " ")
        }

    /** The track label and the track in use (the new one when changed), spoken. */
    @JvmStatic
    fun formatTrack(context: Context, track: Track): String =
        context.getString(R.string.general_track_label) + " " + sanitizeTrack(context, track.actualTrack)

    /** The same for a journey's track. */
    @JvmStatic
    fun formatTrack(context: Context, track: SimpleTrack): String =
        context.getString(R.string.general_track_label) + " " + sanitizeTrack(context, track.actual)

    /**
     * One row of a train's timetable: the station, the arrival (not at the first stop) and the
     * departure (not at the last stop), each as done or as its current time, then the departure
     * track; a bus has no track. The next stop names the direction of travel first.
     */
    @JvmStatic
    fun formatTrainDetailsStop(
        context: Context,
        stop: Stop,
        isStartStation: Boolean,
        isNextStop: Boolean,
        isEndStation: Boolean,
        isBus: Boolean,
    ): String {
        val parts = mutableListOf<String>()
        if (isNextStop) parts += context.getString(R.string.traffic_announcementTowards_voice)
        parts += formatAccessibilityLocation(stop.station.stationName())
        if (!isStartStation) {
            stop.arrival.time()?.getActualTime()?.let { time ->
                parts += if (stop.isArrived) {
                    context.getString(R.string.traffic_announcementHasArrived_voice, TIME_FORMATTER.format(time))
                } else {
                    formatArrivalTime(context, time)
                }
            }
        }
        if (!isEndStation) {
            stop.departure.time()?.getActualTime()?.let { time ->
                parts += if (stop.isDeparted) {
                    context.getString(R.string.traffic_announcementHasDeparted_voice, TIME_FORMATTER.format(time))
                } else {
                    formatDepartureTime(context, time)
                }
            }
            val track = stop.departure.track()
            if (!isBus && track != null) parts += formatTrack(context, track)
        }
        return parts.joinToString(", ")
    }

    /** Makes a screen reader spell out a code, e.g. "AB12" as "A B 1 2". */
    @JvmStatic
    fun addSpacesBetweenCharacters(text: CharSequence?): String =
        text?.filterNot { it.isWhitespace() }?.toList()?.joinToString(" ").orEmpty()

    /** Hours and minutes, leaving out hours when there are none. */
    @JvmStatic
    fun formatAccessibilityDuration(context: Context, duration: Duration): String {
        val hours = duration.toHours().toInt()
        val minutes = (duration.toMinutes() % 60).toInt()
        val resources = context.resources
        val minutesText = resources.getQuantityString(R.plurals.common_minutes_voice, minutes, minutes)
        return if (hours == 0) {
            minutesText
        } else {
            resources.getQuantityString(R.plurals.common_hours_voice, hours, hours) + " " + minutesText
        }
    }

    @JvmStatic
    fun formatAccessibilityTrainChanges(context: Context, numberOfChanges: Int): String =
        context.resources.getQuantityString(R.plurals.purchase_changes_voice, numberOfChanges, numberOfChanges)

    /** The calendar toggle with the date it shows. */
    @JvmStatic
    fun formatToggleCalendarLabelWithDate(context: Context, date: LocalDate): String =
        context.getString(R.string.general_calendarToggle_voice) + ", " + formatLocalDate(context, date)

    /** The button that opens the date picker, with the selected date. */
    @JvmStatic
    fun formatAccessibilityChangeDateButton(context: Context, date: LocalDate): String =
        formatToggleCalendarLabelWithDate(context, date)
}
