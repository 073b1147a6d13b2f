/*
 * Chooses an analytics action name only when the booking deadline state changes to a different
 * class.
 */
package se.sj.android.extensions

import se.sj.android.purchase2.BookingDeadlineState

fun BookingDeadlineState.getAnalyticsAction(previousBookingDeadlineState: BookingDeadlineState): String? =
    if (previousBookingDeadlineState::class != this::class) {
        when {
            // A move into Warning from any other state, or into Info from a non-Info state, gives
            // BulletinShown; for example, Warning to Info.
            previousBookingDeadlineState !is BookingDeadlineState.Info && (this is BookingDeadlineState.Warning || this is BookingDeadlineState.Info) -> "BulletinShown"
            this is BookingDeadlineState.Reached -> "ModalShown"
            else -> null
        }
    } else null
