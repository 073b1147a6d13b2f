/*
 * Builds accessibility content descriptions for seat lists and train change counts from localized
 * strings.
 */
package se.sj.android.presentation

import android.content.Context
import se.sj.android.R
import se.sj.android.extensions.obtainStringBuilder
import se.sj.android.extensions.releaseStringBuilder

fun formatSeatsContentDescription(seats: List<String>, context: Context): String {
    val formattedSeats = when (seats.size) {
        // An empty list is rejected rather than producing an empty description.
        0 -> throw IllegalArgumentException("Seats cannot be empty")
        1 -> seats.first()
        2 -> context.getString(R.string.general_and_voice, seats[0], seats[1])
        else -> {
            // All seats but the last are joined with the default separator, the last is appended with "and"
            val builder = obtainStringBuilder(16)
            // Three or more seats use one pooled builder and a single "and" string.
            val result = context.getString(
                R.string.general_and_voice,
                seats.joinTo(builder, limit = seats.size - 1, truncated = ""),
                seats.last()
            )
            // Checks that the formatted result is not the builder itself before the builder goes
            // back to the pool.
            require((result as Any) !== builder) {
                "You may not hold a reference to the string builder after using it"
            }
            // Released only after getString has formatted its contents into result, because a
            // pooled builder may be handed out again.
            releaseStringBuilder(builder)
            result
        }
    }
    // Every case, including a single seat, is wrapped in the seats label.
    return context.getString(R.string.general_seats_voice, formattedSeats)
}

/**
 * The count picks the locale's plural form and is also the format argument.
 */
fun formatTrainChangesContentDescription(context: Context, changes: Int): String {
    return context.resources.getQuantityString(
        R.plurals.purchase_changes_voice,
        changes,
        changes
    )
}
