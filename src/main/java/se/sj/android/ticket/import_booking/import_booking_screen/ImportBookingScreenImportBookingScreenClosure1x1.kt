/*
 * A suspending function object that hides the Material 3 sheet held in bottomSheetState. The
 * CoroutineScope argument is not read, and the call suspends until hide() returns.
 */
package se.sj.android.ticket.import_booking.import_booking_screen

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterial3Api::class)
internal class ImportBookingScreenImportBookingScreenClosure1x1(
    private val bottomSheetState: SheetState,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        bottomSheetState.hide()
    }
}
