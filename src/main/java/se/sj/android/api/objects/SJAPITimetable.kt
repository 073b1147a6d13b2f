/*
 * Holds a timetable response (journeys, events, alternatives and optional rush hours) and lets it
 * cross Android process boundaries as a Parcelable. getWeightedTimetable ranks valid journeys near
 * a requested departure time of day, using calculateWeight as the sort key. writeToParcel and
 * Creator.createFromParcel must keep the same field order, because the parcel carries no field
 * names.
 */
package se.sj.android.api.objects

import android.os.Parcel
import android.os.Parcelable
import com.melsanor.apputils.common.collect.ImmutableList
import com.squareup.moshi.Json
import org.threeten.bp.Duration
import org.threeten.bp.LocalTime
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.temporal.ChronoField.MILLI_OF_DAY
import se.sj.android.api.annotations.Wrapped
import se.sj.android.util.SjParceler.create
import se.sj.android.util.SjParceler.write
import kotlin.math.abs

data class SJAPITimetable(
        val maxNrOfPriceQuotes: Int,
        val journeys: ImmutableList<SJAPITimetableJourney>,
        val events: ImmutableList<SJAPITimetableEvent>,
        val alternatives: ImmutableList<SJAPITimetableAlternative>,
        val rushHours: List<SJAPIRushHour>?
) : Parcelable {

    @Transient
    val validJourneys: List<SJAPITimetableJourney> = journeys.filter(SJAPITimetableJourney::isValid)

    /**
     * Only the time of day is compared, not the date. A journey is kept when its departure is
     * strictly less than 7,200,000 ms (two hours) from the request. The rest are sorted with the
     * lowest weight first.
     */
    fun getWeightedTimetable(departureTime: ZonedDateTime, duration: Duration): List<SJAPITimetableJourney> = journeys
            .filter(SJAPITimetableJourney::isValid)
            .filter { abs(departureTime.getLong(MILLI_OF_DAY) - it.departureTime.getLong(MILLI_OF_DAY)) < BIGGEST_ALLOWED_DIFFERENCE_IN_MILLIS }
            .sortedWith(compareBy { calculateWeight(it, departureTime, duration) })

    private fun calculateWeight(
            journeyDetails: SJAPITimetableJourney,
            departureTime: ZonedDateTime,
            duration: Duration
    ): Int {
        // Example: asking for 08:00 with 3h, a journey at 08:30 lasting 2h30 gives a delta of
        // 1,800,000 and a missed duration of 1,800,000, so its weight is 1,800,000 + 3,600,000 =
        // 5,400,000.
        val timeDelta = departureTime.get(MILLI_OF_DAY) - journeyDetails.departureTime.get(MILLI_OF_DAY)
        // Only journeys shorter than the requested duration are penalised, and that shortfall
        // counts double against the departure gap. A longer journey clamps to 0.
        val missedDuration = maxOf(duration.toMillis() - journeyDetails.duration.toMillis(), 0L)
        return (abs(timeDelta) + 2 * missedDuration).toInt()
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<SJAPITimetable> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): SJAPITimetable {
            // Reads fields in exactly the order writeToParcel writes them. For rushHours, a
            // leading 0 means null. Otherwise a count follows, then that many rush hours.
            return SJAPITimetable(
                    parcel.readInt(),
                    create(parcel) as ImmutableList<SJAPITimetableJourney>,
                    create(parcel) as ImmutableList<SJAPITimetableEvent>,
                    create(parcel) as ImmutableList<SJAPITimetableAlternative>,
                    if (parcel.readInt() == 0) null else parcel.readInt().let { count ->
                        ArrayList<SJAPIRushHour>(count)
                                .apply { repeat(count) { add(SJAPIRushHour.CREATOR.createFromParcel(parcel)) } }
                    }
            )
        }

        override fun newArray(size: Int): Array<SJAPITimetable?> = arrayOfNulls(size)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(maxNrOfPriceQuotes)
        journeys.write(parcel, flags)
        events.write(parcel, flags)
        alternatives.write(parcel, flags)
        // Writes a presence flag of 1, the size, then each rush hour. A null list writes only a 0,
        // which createFromParcel reads back as null.
        rushHours?.run {
            parcel.writeInt(1)
            parcel.writeInt(size)
            forEach { it.writeToParcel(parcel, flags) }
        } ?: parcel.writeInt(0)
    }

    /**
     * A rush-hour period given by its id and its start and end times. It is parcelled in the order
     * id, startTime, endTime, and its Creator reads them back in that same order.
     */
    data class SJAPIRushHour(
            @Json(name = "rushHourId") val id: Int,
            @Wrapped val startTime: LocalTime,
            @Wrapped val endTime: LocalTime
    ) : Parcelable {
        override fun describeContents(): Int = 0

        class Creator : Parcelable.Creator<SJAPIRushHour> {
            override fun createFromParcel(parcel: Parcel): SJAPIRushHour = SJAPIRushHour(
                    parcel.readInt(),
                    create(parcel) as LocalTime,
                    create(parcel) as LocalTime
            )

            override fun newArray(size: Int): Array<SJAPIRushHour?> = arrayOfNulls(size)
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(id)
            startTime.write(parcel, flags)
            endTime.write(parcel, flags)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SJAPIRushHour> = Creator()
        }
    }

    companion object {
        /**
         * Two hours in milliseconds, which is 7,200,000.
         */
        private const val BIGGEST_ALLOWED_DIFFERENCE_IN_MILLIS: Long = 2 * 60 * 60 * 1000L

        @JvmField
        val CREATOR: Parcelable.Creator<SJAPITimetable> = Creator()
    }

}
