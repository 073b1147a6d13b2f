package se.sj.android.util

import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale

/**
 * Dates in the format of HTTP headers (RFC 7231, e.g. "Sun, 06 Nov 1994 08:49:37 GMT").
 */
object HttpDate {

    private val FORMATTER = DateTimeFormatter.ofPattern("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US)
        .withZone(ZoneOffset.UTC)

    @JvmStatic
    fun format(date: Date): String = FORMATTER.format(date.toInstant())
}
