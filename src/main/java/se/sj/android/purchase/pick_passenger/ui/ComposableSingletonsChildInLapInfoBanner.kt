/*
 * Keeps one composable lambda that draws ChildInLapInfoBanner with 16 dp padding and a no-op
 * callback.
 */
package se.sj.android.purchase.pick_passenger.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object ComposableSingletonsChildInLapInfoBannerKt {
  internal var lambda_1: @Composable () -> Unit = {
    ChildInLapInfoBanner(Modifier.padding(16.dp), {})
  }
}
