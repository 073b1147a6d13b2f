/*
 * Turns a deadline, given in minutes after departure, into a stream of BookingDeadlineState values
 * for one departure time. When a deadline is set, it polls every five seconds from subscription,
 * gets the minutes left from getMinutesLeft and classifies them in getDeadlineState. Only changed
 * states are emitted, and the stream completes right after Reached.
 */
package se.sj.android.purchase2

import com.melsanor.apputils.common.util.Optional

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import org.threeten.bp.Instant
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZoneOffset

import se.sj.android.util.DateUtils
import se.sj.android.util.Flavor

private const val EVENT_INTERVAL_SEC = 5
private const val WARNING_DEADLINE_MIN = 5

class BookingDeadlineMonitor(private val postDepartureBookingDeadline: Int?) {
    fun observeBookingDeadlineState(
            departureDateTime: LocalDateTime
    ): Observable<BookingDeadlineState> {
        // The MVK flavor, or a null postDepartureBookingDeadline, gives a single None.
        return if (Flavor.isMvk)
            Observable.just(BookingDeadlineState.None)
        else
            Observable.just(
                    if (postDepartureBookingDeadline == null) Optional.Empty
                    else Optional.Present(postDepartureBookingDeadline)
            )
                    .switchMap { optionalDeadlineMinutesPeriod ->
                        optionalDeadlineMinutesPeriod.value?.let { deadlineMinutesPeriod ->
                            Observable.interval(0, EVENT_INTERVAL_SEC.toLong(), TimeUnit.SECONDS, Schedulers.io())
                                    .map { getMinutesLeft(departureDateTime, deadlineMinutesPeriod).toInt() }
                                    .map { minsLeft -> getDeadlineState(minsLeft, deadlineMinutesPeriod) }
                        } ?: Observable.just(BookingDeadlineState.None)
                    }
                    .distinctUntilChanged()
                    .takeUntil { it is BookingDeadlineState.Reached } // Emit Reached but don't continue emitting past that
    }

    // Ceil, so 00:00-00:59 maps to 1 min left etc
    internal fun getMinutesLeft(departureDateTime: LocalDateTime, deadlineMinutesPeriod: Int): Long {
        val now = DateUtils.getClock().let { LocalDateTime.ofInstant(Instant.ofEpochMilli(it.millis()), ZoneId.of(it.zone.id)) }

        fun LocalDateTime.toEpochMilli() = toInstant(ZoneOffset.UTC).toEpochMilli()
        // The deadline is departure plus the period, and both times are read with the same UTC
        // offset, so only the wall-clock gap counts. Adding 59 s before dividing rounds up: 30 s
        // left gives 89000 / 60000 = 1, and 30 s past gives 0.
        val msLeft = departureDateTime.plusMinutes(deadlineMinutesPeriod.toLong()).toEpochMilli() - now.toEpochMilli() + 59000
        return msLeft / 60000
    }

    /**
     * With a 30-minute period, 40 minutes left is None, 20 is Info, 3 is Warning(3), and 0 or less
     * is Reached.
     */
    internal fun getDeadlineState(minutesLeft: Int, deadlineMinutesPeriod: Int): BookingDeadlineState = when {
        minutesLeft <= 0 -> BookingDeadlineState.Reached
        minutesLeft <= WARNING_DEADLINE_MIN && minutesLeft <= deadlineMinutesPeriod ->
            BookingDeadlineState.Warning(minutesLeft)
        minutesLeft <= deadlineMinutesPeriod ->
            BookingDeadlineState.Info
        else -> BookingDeadlineState.None
    }
}
