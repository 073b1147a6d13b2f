/*
 * A composable function object that always returns WindowInsets.navigationBars, the insets of the
 * system navigation bar.
 */
package se.sj.android.ticket.import_booking.import_booking_screen

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.runtime.Composable

internal object ImportBookingScreenAboutImportJourneyBottomSheetClosure : @Composable () -> WindowInsets {
    @Composable
    override fun invoke(): WindowInsets = WindowInsets.navigationBars
}
