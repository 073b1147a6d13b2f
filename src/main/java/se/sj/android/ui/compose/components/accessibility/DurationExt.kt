/*
 * Converts a Duration to text in two ways. One is a compact H:mm clock string, and the other is a
 * composable spoken form built from plural hour and minute resources.
 */
package se.sj.android.ui.compose.components.accessibility

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.pluralStringResource
import java.time.Duration
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import se.sj.android.ui.compose.components.R

/**
 * Adds the duration to midnight, so 90 minutes gives "1:30". Durations of a day or more wrap
 * around the clock.
 */
internal val Duration.hmm: String
    get() = DateTimeFormatter.ofPattern("H:mm").format(addTo(LocalTime.of(0, 0)))

@Composable
@PublishedApi
internal fun Duration.getContentDescription(): String {
    return buildString {
        toHours().toInt().let { hours ->
            if (hours > 0) {
                append(pluralStringResource(R.plurals.common_hours_voice, hours, hours))
                append(", ")
            }
        }
        // Minutes are taken modulo 60 because whole hours were already appended above. For
        // example, 125 minutes gives the hours text for 2, then the minutes text for 5. A zero
        // duration yields an empty string.
        toMinutes().mod(60L).toInt().let { minutes ->
            if (minutes > 0) {
                append(
                    pluralStringResource(
                        R.plurals.common_minutes_voice,
                        minutes,
                        minutes,
                    ),
                )
            }
        }
    }
}
