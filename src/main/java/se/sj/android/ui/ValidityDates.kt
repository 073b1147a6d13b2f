package se.sj.android.ui

import android.content.Context
import android.text.format.DateUtils
import se.sj.android.util.Interval

/**
 * The dates of a validity period for display, e.g. "3 Mar 2025 – 2 Apr 2025" (in the device's
 * locale and time zone); a period within one day shows that date only.
 */
fun Interval.formatAsValidityDate(context: Context): String =
    DateUtils.formatDateRange(
        context,
        startMillis,
        endMillisInclusive,
        DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_ABBREV_MONTH,
    )
