/*
 * Keeps three composable lambdas with a LazyItemScope receiver as object fields, typed for use as
 * lazy-list item content and built once. Two render Header with a label from a string resource,
 * and one renders EmptyState with no arguments.
 */
package se.sj.android.purchase.pick_passenger.ui.travel_pass

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import se.sj.android.purchase.pick_passenger.R

object ComposableSingletonsAddedTravelPassesKt {
  internal val lambda_1: @Composable LazyItemScope.() -> Unit = {
    Header(
      label = stringResource(
        id = R.string.purchase_addTravelPass_yourTravelPassesHeader_label
      ),
    )
  }

  internal val lambda_2: @Composable LazyItemScope.() -> Unit = {
    EmptyState()
  }

  internal val lambda_3: @Composable LazyItemScope.() -> Unit = {
    Header(
      label = stringResource(
        id = R.string.purchase_addTravelPassScreen_nonPersonalPassesHeader
      ),
    )
  }
}
