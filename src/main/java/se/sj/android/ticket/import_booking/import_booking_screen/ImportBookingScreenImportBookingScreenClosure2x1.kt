/*
 * A composable function object that draws a close navigation action and passes its clicks to the
 * callback given at construction.
 */
package se.sj.android.ticket.import_booking.import_booking_screen

import androidx.compose.runtime.Composable
import se.sj.android.ui.compose.components.scaffold.CloseNavigationAction

internal class ImportBookingScreenImportBookingScreenClosure2x1(
    private val onCloseClicked: () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        CloseNavigationAction(onClick = onCloseClicked)
    }
}
