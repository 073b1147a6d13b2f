/*
 * Renders the action button below the card-number field as a function object that takes an
 * isSearching flag. While searching, it shows a full-width tertiary cancel button that calls
 * onCancelFindTravelPass directly. Otherwise it shows a full-width primary search button that
 * reads the shared MutableState card number and passes it with cardConfig to onFindTravelPass.
 */
package se.sj.android.purchase.pick_passenger.ui.travel_pass

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import se.sj.android.fagus.model.journey_search.CardConfig
import se.sj.android.purchase.pick_passenger.R
import se.sj.android.ui.compose.components.button.SJPrimaryActionButton
import se.sj.android.ui.compose.components.button.SJTertiaryActionButton

internal class FindTravelPassBottomSheetSheetContentClosure1x7(
  private val onCancelFindTravelPass: () -> Unit,
  private val cardConfig: CardConfig?,
  private val onFindTravelPass: (String, CardConfig) -> Unit,
  private val cardNumberState: MutableState<TextFieldValue>,
) : @Composable (Boolean) -> Unit {
  @Composable
  override operator fun invoke(isSearching: Boolean) {
    if (isSearching) {
      SJTertiaryActionButton(
        onClick = onCancelFindTravelPass,
        modifier = Modifier.fillMaxWidth(),
        text = stringResource(id = R.string.common_cancel),
      )
    } else {
      // The click does nothing while cardConfig is null. The text is read when clicked, not while
      // composing, so the latest typed value is used.
      SJPrimaryActionButton(
        modifier = Modifier.fillMaxWidth(),
        text = stringResource(id = R.string.purchase_travelPassCardSearch_search_action),
        onClick = {
          if (cardConfig != null) onFindTravelPass(cardNumberState.value.text, cardConfig)
        },
      )
    }
  }
}
