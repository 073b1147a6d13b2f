/*
 * Holds five composable lambdas for PickSJPrio previews. Two are small pieces of content: a body
 * text taken from a string resource and a check icon. The other three are full PickSJPrio renders,
 * all built through rememberPickSJPrioState with the same padding and empty click handlers. They
 * vary only the SJPrio flag, the card number and the validity flag, so they cover no card, an
 * accepted card and a rejected card.
 */
package se.sj.android.purchase.pick_passenger.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import se.sj.android.purchase.pick_passenger.R

@Suppress("FunctionNaming", "MagicNumber", "ModifierParameter", "UNCHECKED_CAST")
internal object ComposableSingletonsPickSJPrioKt {
  internal val `lambda-1`: (Composer, Int) -> Unit = composableLambdaInstance(
    key = 1759954700,
    tracked = false,
  ) @Composable {
    Text(
      text = stringResource(R.string.purchase_editTravellerScreen_noSjPrio_description),
      style = MaterialTheme.typography.bodyLarge,
    )
  } as (Composer, Int) -> Unit

  internal val `lambda-2`: (Composer, Int) -> Unit = composableLambdaInstance(
    key = -443566764,
    tracked = false,
  ) @Composable {
    // The contentDescription is null, so accessibility services treat the check mark as decorative
    // and announce nothing for it.
    Icon(
      imageVector = Icons.Default.Check,
      contentDescription = null,
    )
  } as (Composer, Int) -> Unit

  internal val `lambda-3`: (Composer, Int) -> Unit = composableLambdaInstance(
    key = 190994622,
    tracked = false,
  ) @Composable {
    // This is the no-card case: hasSJPrio is false and the card number is empty. Both click
    // handlers are empty, so nothing here replaces the state given.
    PickSJPrio(
      modifier = Modifier.padding(16.dp),
      state = rememberPickSJPrioState(
        hasSJPrio = false,
        cardNumber = "",
        isCardNumberValid = true,
      ),
      onNoSJPrioClick = {},
      onSJPrioClick = {},
    )
  } as (Composer, Int) -> Unit

  internal val `lambda-4`: (Composer, Int) -> Unit = composableLambdaInstance(
    key = -888762535,
    tracked = false,
  ) @Composable {
    PickSJPrio(
      modifier = Modifier.padding(16.dp),
      state = rememberPickSJPrioState(
        hasSJPrio = true,
        cardNumber = "9752210243211234",
        isCardNumberValid = true,
      ),
      onNoSJPrioClick = {},
      onSJPrioClick = {},
    )
  } as (Composer, Int) -> Unit

  internal val `lambda-5`: (Composer, Int) -> Unit = composableLambdaInstance(
    key = 1879764919,
    tracked = false,
  ) @Composable {
    // This uses the same flag and card number as the entry above, and only isCardNumberValid is
    // false, so any difference between the two renders comes from the validity flag alone.
    PickSJPrio(
      modifier = Modifier.padding(16.dp),
      state = rememberPickSJPrioState(
        hasSJPrio = true,
        cardNumber = "9752210243211234",
        isCardNumberValid = false,
      ),
      onNoSJPrioClick = {},
      onSJPrioClick = {},
    )
  } as (Composer, Int) -> Unit
}
