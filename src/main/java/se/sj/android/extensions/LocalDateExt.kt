/*
 * Extension helpers on LocalDate that check a date against today, count the days between dates,
 * find the next given weekday and build validity texts. Each formatting function formats its date
 * or dates, inserts them into a string resource, then passes the result to a private formatString
 * overload. That overload looks for the date text in the finished string and sets a medium-font
 * span over it, or returns the plain string if the text is not found.
 */
@file:JvmName("LocalDateExt")

package se.sj.android.extensions

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import se.sj.android.R
import se.sj.android.util.CustomTypefaceSpan
import se.sj.android.util.DateUtils
import se.sj.android.util.PresentationUtils
import se.sj.android.util.themeMediumFont

/**
 * Today is taken from DateUtils.getClock(), so these checks follow that clock rather than the
 * system default.
 */
val LocalDate.isToday get() = this == LocalDate.now(DateUtils.getClock())

val LocalDate.isTomorrow get() = this == LocalDate.now(DateUtils.getClock()).plusDays(1)

/**
 * Strictly before or after today: a date equal to today makes both isBeforeNow and isAfterNow
 * false.
 */
val LocalDate.isBeforeNow get() = this < LocalDate.now(DateUtils.getClock())

val LocalDate.isAfterNow get() = this > LocalDate.now(DateUtils.getClock())

/**
 * Returns the number of days from this [LocalDate] until [other]. The return value is negative if
 * [other] is before this date.
 */
infix fun LocalDate.daysUntil(other: LocalDate) = this.until(other, ChronoUnit.DAYS)

/**
 * For Java callers, JvmOverloads adds an overload without the formatter that uses the
 * user-preferred formatter.
 */
@JvmOverloads
fun LocalDate.formatAsExpiryDate(
        context: Context,
        formatter: DateTimeFormatter = PresentationUtils.getUserPreferredLocalDateFormatter()
): CharSequence {
    val formattedDate = format(formatter)

    // The span is later placed by searching for this same formatted text, so the resource must
    // contain it unchanged.
    val combinedString = context.getString(
            R.string.general_validityCurrent_label,
            formattedDate
    )
    return formatString(
            inputString = combinedString,
            formattedDate = formattedDate,
            context = context
    )
}

@JvmOverloads
fun LocalDate.formatAsOneDayExpiryDate(
        context: Context,
        formatter: DateTimeFormatter = PresentationUtils.getUserPreferredLocalDateFormatter()
): CharSequence {
    val formattedDate = format(formatter)
    // A date equal to today gets the today wording, the next day gets the tomorrow wording, and
    // every other date, past or future, gets the generic wording.
    val combinedString: String = when {
        isToday -> {
            context.getString(
                    R.string.purchase_discountValidUntil_oneDay_today_label,
                    formattedDate
            )
        }
        isTomorrow -> {
            context.getString(
                    R.string.purchase_discountValidUntil_oneDay_tomorrow_label,
                    formattedDate
            )
        }
        else -> {
            context.getString(
                    R.string.purchase_discountValidUntil_oneDay_label,
                    formattedDate
            )
        }
    }
    return formatString(
            inputString = combinedString,
            formattedDate = formattedDate,
            context = context
    )
}

@JvmOverloads
fun LocalDate.formatAsPeriodDate(
        expiryDate: LocalDate,
        context: Context,
        formatter: DateTimeFormatter = PresentationUtils.getUserPreferredLocalDateFormatter()
): CharSequence {
    val startDateFormatted = format(formatter)
    val expiryDateFormatted = expiryDate.format(formatter)
    // The two formatted dates are passed in order, start first and expiry second.
    val combinedString = context.getString(
            R.string.general_validityPeriod_label,
            startDateFormatted,
            expiryDateFormatted
    )
    return formatString(
            inputString = combinedString,
            formattedDate1 = startDateFormatted,
            formattedDate2 = expiryDateFormatted,
            context = context
    )
}

private fun formatString(
        inputString: String,
        formattedDate: String,
        context: Context
): CharSequence {
    val inputStringAsCharSequence = inputString as CharSequence
    // indexOf returns the first occurrence, so the span covers the first place where the date text
    // appears in the string.
    val startIndexOfDate = inputStringAsCharSequence.indexOf(formattedDate)
    // If the date text is not found, the plain String is returned with no styling.
    if (startIndexOfDate < 0) return inputString
    return SpannableString(inputString).apply {
        setSpan(
                CustomTypefaceSpan(context.themeMediumFont),
                startIndexOfDate,
                startIndexOfDate + formattedDate.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
}

private fun formatString(
        inputString: String,
        formattedDate1: String,
        formattedDate2: String,
        context: Context
): CharSequence {
    val inputStringAsCharSequence = inputString as CharSequence
    val startIndexOfDate1 = inputStringAsCharSequence.indexOf(formattedDate1)
    val startIndexOfDate2 = inputStringAsCharSequence.indexOf(formattedDate2)
    // If either date is missing, no span is set at all; the string is never partly styled.
    if (startIndexOfDate1 < 0 || startIndexOfDate2 < 0) return inputString

    return SpannableString(inputString).apply {
        // Each range gets its own span instance, because calling setSpan again with the same
        // object moves it instead of adding a second span.
        setSpan(
                CustomTypefaceSpan(context.themeMediumFont),
                startIndexOfDate1,
                startIndexOfDate1 + formattedDate1.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        setSpan(
                CustomTypefaceSpan(context.themeMediumFont),
                startIndexOfDate2,
                startIndexOfDate2 + formattedDate2.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
}

/**
 * Find the next day that matches [dayOfWeek].
 * If this date searching day of week is the same as [dayOfWeek] returns *next week* date.
 */
fun LocalDate.findNextDayOfWeek(dayOfWeek: DayOfWeek): LocalDate {
    val currentDayOfWeek = this.dayOfWeek.value
    // The result is always in 1..7. For example, from Monday (1) to Wednesday (3) it gives
    // (3+6-1)%7+1 = 2. From Monday to Monday it gives 7, which is the following week.
    val daysUntilNext = ((dayOfWeek.value + 6 - currentDayOfWeek) % 7) + 1
    return plusDays(daysUntilNext.toLong())
}

fun LocalDate.yearsUntilNow(): Int {
    // This uses the system default clock, not DateUtils.getClock(). Only complete years count, so
    // one day short of an anniversary gives one year less.
    return until(LocalDate.now(), ChronoUnit.YEARS).toInt()
}
