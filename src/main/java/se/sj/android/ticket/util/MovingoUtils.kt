/*
 * Finds the first timestamp shaped like yyyy-MM-dd HH:mm:ss anywhere in a free-text reason and
 * parses it. A null reason or text with no match gives null.
 */
package se.sj.android.ticket.util

import java.util.regex.Pattern
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter

object MovingoUtils {

    fun tryParseMovingoUnlockDateTime(reason: String?): LocalDateTime? {
        // A match is checked only for shape. A tab as separator, or an out-of-range field such as
        // month 13, still matches but makes parse throw.
        val pattern = Pattern.compile("\\d{4}-\\d{2}-\\d{2}\\s\\d{2}:\\d{2}:\\d{2}")
        val matcher = reason?.let { pattern.matcher(it) }
        var time: LocalDateTime? = null
        if (matcher?.find() == true) {
            time = LocalDateTime.parse(matcher.group(), DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))
        }
        return time
    }
}
