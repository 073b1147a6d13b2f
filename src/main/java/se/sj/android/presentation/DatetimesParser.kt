/*
 * Exposes the shared hour-minute formatter through a single parser object.
 */
package se.sj.android.presentation

import org.threeten.bp.format.DateTimeFormatter

object DatetimesParser {

    val fromHourMinuteFormatter: DateTimeFormatter = hourMinuteFormatter
}
