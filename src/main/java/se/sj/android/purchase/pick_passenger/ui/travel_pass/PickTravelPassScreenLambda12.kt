/*
 * Supplies lazy list content as a plain function object. The screen state, sheet holders,
 * coroutine scope, focus manager and selected-pass holder are fixed when it is constructed, and
 * each call forwards them unchanged to buildPickTravelPassLazyList together with the list scope it
 * receives.
 */
package se.sj.android.purchase.pick_passenger.ui.travel_pass

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager

import kotlinx.coroutines.CoroutineScope

class PickTravelPassScreenLambda12(
    private val state: PickTravelPassScreenState,
    private val currentVisibleBottomSheet: MutableState<PickTravelPassBottomSheet>,
    private val modifier: Modifier,
    private val bottomSheetState: FindTravelPassBottomSheetState,
    private val scope: CoroutineScope,
    private val focusManager: FocusManager,
    private val travelPassState: MutableState<DiscountCardCode?>,
) : (LazyListScope) -> Unit {

    override fun invoke(lazyListScope: LazyListScope) {
        // Only lazyListScope changes between calls. Values inside the MutableState holders still
        // read as current, because the holders themselves are captured rather than their values.
        buildPickTravelPassLazyList(
            state = state,
            currentVisibleBottomSheet = currentVisibleBottomSheet,
            modifier = modifier,
            bottomSheetState = bottomSheetState,
            scope = scope,
            focusManager = focusManager,
            travelPassState = travelPassState,
            lazyListScope = lazyListScope,
        )
    }
}
