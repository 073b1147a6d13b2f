/*
 * Holds two composable lambdas that are built once as object fields. One is a Text with the
 * card-search text-field title resource, and one is an Icon from a drawable with a null
 * contentDescription, so accessibility services skip it.
 */
package se.sj.android.purchase.pick_passenger.ui.travel_pass

import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import se.sj.android.purchase.pick_passenger.R

object ComposableSingletonsFindTravelPassBottomSheetKt {
  internal val lambda_1: @Composable () -> Unit = {
    Text(
      text = stringResource(
        id = R.string.purchase_travelPassCardSearch_textField_title
      ),
    )
  }

  internal val lambda_2: @Composable () -> Unit = {
    Icon(
      painter = painterResource(id = R.drawable.sj_prio_master_card),
      contentDescription = null,
    )
  }
}
