/*
 * Supplies the two full-width action buttons shown in delete mode. Cancel leaves delete mode by
 * writing false to the shared isInDeleteMode state, and Remove hands control to
 * onDeleteSelectedPassengers. Because isInDeleteMode is a MutableState, that write recomposes
 * whatever reads it.
 */
package se.sj.android.purchase.search.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import se.sj.android.search.R
import se.sj.android.ui.compose.components.button.SJPrimaryActionButton
import se.sj.android.ui.compose.components.button.SJSecondaryActionButton

internal class SavedPassengersBottomSheetSavePassengersBottomSheetContentClosure1x4x1x1(
    private val onDeleteSelectedPassengers: () -> Unit,
    private val isInDeleteMode: MutableState<Boolean>,
) : (@Composable () -> Unit) {

    @Composable
    override fun invoke() {
        // Because remember has no keys, the same lambda is kept across recompositions, and it
        // writes through the isInDeleteMode that was captured first.
        SJSecondaryActionButton(
            onClick = remember { { isInDeleteMode.value = false } },
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(R.string.purchase_searchConfigurationScreen_savedTravellerSheet_cancelCta),
        )
        // Remove leaves isInDeleteMode as it is.
        SJPrimaryActionButton(
            onClick = onDeleteSelectedPassengers,
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(R.string.purchase_searchConfigurationScreen_savedTravellerSheet_removeCta),
        )
    }
}
