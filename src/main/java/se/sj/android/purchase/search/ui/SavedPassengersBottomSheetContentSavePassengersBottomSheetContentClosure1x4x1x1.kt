/*
 * Composable content that draws two full-width buttons. The secondary one leaves delete mode by
 * setting the shared isInDeleteMode state to false. The primary one hands its click straight to
 * onDeleteSelectedPassengers.
 */
package se.sj.android.purchase.search.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import se.sj.android.search.R
import se.sj.android.ui.compose.components.button.SJPrimaryActionButton
import se.sj.android.ui.compose.components.button.SJSecondaryActionButton

internal class SavedPassengersBottomSheetContentSavePassengersBottomSheetContentClosure1x4x1x1(
  private val isInDeleteMode: MutableState<Boolean>,
  private val onDeleteSelectedPassengers: () -> Unit
) : @Composable () -> Unit {
  @Composable
  override fun invoke() {
    // remember keyed on the state object keeps one click lambda across recompositions, and builds
    // a new one only when a different state object is passed in.
    SJSecondaryActionButton(
      onClick = remember(isInDeleteMode) { { isInDeleteMode.value = false } },
      modifier = Modifier.fillMaxWidth(),
      label = stringResource(R.string.purchase_searchConfigurationScreen_savedTravellerSheet_cancelCta)
    )
    SJPrimaryActionButton(
      onClick = onDeleteSelectedPassengers,
      modifier = Modifier.fillMaxWidth(),
      label = stringResource(R.string.purchase_searchConfigurationScreen_savedTravellerSheet_removeCta)
    )
  }
}
