/*
 * Shows the year card screen body inside the given content padding. A crossfade switches between
 * the loading and loaded content based on state.isLoading, and a dialog chosen by the state's
 * pending ticket activation alert is drawn on top. The constructor arguments are passed on to the
 * crossfade content, and the dismiss and activate callbacks are wrapped in remembered handlers for
 * each dialog.
 */
package se.sj.android.features.yearcard

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ClipboardManager

import kotlinx.coroutines.CoroutineScope

/**
 * Used as a composable lambda that takes padding; every constructor argument except
 * onDismissTicketActivationAlert is passed to the crossfade content.
 */
internal class YearCardScreenYearCardScreenClosure1x3(
    private val state: YearCardContentState,
    private val onActivateTicket: (Boolean) -> Unit,
    private val onShowTicket: () -> Unit,
    private val onInfoBannerDetailsClicked: (String) -> Unit,
    private val scope: CoroutineScope,
    private val localClipboardManager: ClipboardManager,
    private val snackbarHostState: SnackbarHostState,
    private val onDismissTicketActivationAlert: () -> Unit,
) : @Composable (PaddingValues) -> Unit {

    @Composable
    override fun invoke(contentPadding: PaddingValues) {
        // The crossfade is keyed only on the Boolean, so it animates only when isLoading flips.
        Crossfade(
            targetState = state.isLoading,
            label = "Loading state",
            content = YearCardScreenYearCardScreenClosure1x3x1(
                contentPadding,
                state,
                onActivateTicket,
                onShowTicket,
                onInfoBannerDetailsClicked,
                scope,
                localClipboardManager,
                snackbarHostState,
            ),
        )
        // Show the dialog that matches the pending activation alert, if any
        val ticketActivationAlert = state.ticketActivationAlert
        // Copying the alert into a local lets the when branches smart-cast it; null means no
        // dialog is drawn.
        if (ticketActivationAlert != null) {
            val onDismiss = onDismissTicketActivationAlert
            val onActivate = onActivateTicket
            // Two alert types get their own dialogs, and any other alert falls back to the generic
            // TicketActivationAlert composable.
            when (ticketActivationAlert) {
                is TicketActivationAlert.TicketCanBeMoved -> {
                    // remember keyed on the callbacks keeps each handler instance across
                    // recompositions until a callback changes.
                    TicketExistsOnAnotherDeviceAlert(
                        ticketActivationAlert,
                        remember(onDismiss) { YearCardScreenYearCardScreenClosure1x3x2x1x1(onDismiss) },
                        remember(onDismiss, onActivate) {
                            // Only this handler also receives onActivate.
                            YearCardScreenYearCardScreenClosure1x3x2x2x1(onDismiss, onActivate)
                        },
                        remember(onDismiss) { YearCardScreenYearCardScreenClosure1x3x2x3x1(onDismiss) },
                    )
                }
                is TicketActivationAlert.TicketLockedOnAnotherDevice -> {
                    TicketCantBeActivatedBecauseItsLockedToAnotherDeviceAlert(
                        remember(onDismiss) { YearCardScreenYearCardScreenClosure1x3x2x4x1(onDismiss) },
                        remember(onDismiss) { YearCardScreenYearCardScreenClosure1x3x2x5x1(onDismiss) },
                        ticketActivationAlert,
                    )
                }
                else -> {
                    TicketActivationAlert(
                        ticketActivationAlert,
                        remember(onDismiss) { YearCardScreenYearCardScreenClosure1x3x2x6x1(onDismiss) },
                    )
                }
            }
        }
    }
}
