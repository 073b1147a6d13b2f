package se.sj.android.fagus.common.date

import java.time.format.DateTimeFormatter
import java.util.Locale

public object DateTimeFormat {

    public fun fullDayMonthYearFormatter(locale: java.util.Locale): DateTimeFormatter = DateTimeFormatter.ofPattern(FULL_DAY_MONTH_YEAR_FORMAT, locale)

    /**
     * LLLL is the standalone full month name, so 5 March 2024 formats as 5 followed by that name
     * and 2024.
     */
    private const val FULL_DAY_MONTH_YEAR_FORMAT = "d LLLL yyyy"

}
