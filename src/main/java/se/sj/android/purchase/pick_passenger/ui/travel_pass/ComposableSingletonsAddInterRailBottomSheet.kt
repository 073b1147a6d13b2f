/*
 * Holds three composable lambdas as fields of an object, so each is created once when the object
 * initializes and then reused. The first shows the card-search text-field title, and the second
 * shows the travel-card icon. Its null contentDescription makes accessibility services skip the
 * icon.
 */
package se.sj.android.purchase.pick_passenger.ui.travel_pass

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import se.sj.android.purchase.pick_passenger.R

object ComposableSingletonsAddInterRailBottomSheetKt {
  internal val lambda_1: @Composable () -> Unit = {
    Text(
      text = stringResource(
        id = R.string.purchase_travelPassCardSearch_textField_title
      ),
    )
  }

  internal val lambda_2: @Composable () -> Unit = {
    Icon(
      painter = painterResource(id = R.drawable.ic_travel_card),
      contentDescription = null,
    )
  }

  /**
   * Arguments are positional, so their order must match AddInterRailBottomSheetContent's
   * parameters: 16 dp padding, an empty string, null and two callbacks that do nothing.
   */
  internal val lambda_3: @Composable () -> Unit = {
    AddInterRailBottomSheetContent(
      Modifier.padding(16.dp),
      "",
      null,
      { },
      { },
    )
  }
}
