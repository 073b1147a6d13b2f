/*
 * Holds every argument of one pickSeatScreenLambda call so that the call can be repeated later
 * through the (Composer, Int) -> Unit shape. Invoking it forwards the stored state, the callbacks,
 * the errorDialogMarkdownUrl state and the integers changed, changed1 and defaults in their
 * declared order. It then appends the composer and flags it receives at call time.
 */
package se.sj.android.purchase.pick_seat

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState

/**
 * onDismissSeatSelectionWarning and the Function1 callbacks have star-projected parameter types,
 * so this class can only pass them on and cannot call them.
 */
class PickSeatScreenLambda1(
    val state: PickSeatScreenState,
    val onOptionSelectionSelected: Function0<Unit>,
    val onOptionSelectionCompleted: Function0<Unit>,
    val onDismissSeatSelectionWarning: Function2<*, *, Unit>,
    val onConfirmSeatSelection: Function0<Unit>,
    val onSelectSpecificSeat: Function0<Unit>,
    val onSelectSuggestedSeat: Function1<*, Unit>,
    val onTapUnavailableSeat: Function1<*, Unit>,
    val onSelectSeatPreference: Function1<*, Unit>,
    val onMovePassengers: Function1<*, Unit>,
    val onSelectMethod: Function1<*, Unit>,
    val onUseSuggestedSeats: Function1<*, Unit>,
    val onUpdateSeatPreference: Function1<*, Unit>,
    val onUpdateAislePreference: Function1<*, Unit>,
    val errorDialogMarkdownUrl: MutableState<*>,
    val onNavigateUp: Function0<Unit>,
    val onConfirmAlertDialog: Function0<Unit>,
    val onDismissAlertDialog: Function0<Unit>,
    val changed: Int,
    val changed1: Int,
    val defaults: Int
) : Function2<Composer, Int, Unit> {
    override operator fun invoke(composer: Composer, flags: Int): Unit {
        // The argument order has to match pickSeatScreenLambda's parameters. Many callbacks share
        // a type, so swapping two of them would still compile.
        return pickSeatScreenLambda(
            state,
            onOptionSelectionSelected,
            onOptionSelectionCompleted,
            onDismissSeatSelectionWarning,
            onConfirmSeatSelection,
            onSelectSpecificSeat,
            onSelectSuggestedSeat,
            onTapUnavailableSeat,
            onSelectSeatPreference,
            onMovePassengers,
            onSelectMethod,
            onUseSuggestedSeats,
            onUpdateSeatPreference,
            onUpdateAislePreference,
            errorDialogMarkdownUrl,
            onNavigateUp,
            onConfirmAlertDialog,
            onDismissAlertDialog,
            changed,
            changed1,
            defaults,
            composer,
            flags
        )
    }
}
