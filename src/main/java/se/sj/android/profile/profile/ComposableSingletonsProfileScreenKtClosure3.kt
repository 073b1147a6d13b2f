/*
 * Provides one shared composable that draws the travel card drawable from the profile module's
 * resources as an icon.
 */
package se.sj.android.profile.profile

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import se.sj.android.profile.R

internal object ComposableSingletonsProfileScreenKtClosure3 {
  /**
   * The null content description leaves the icon without accessibility text, so any meaning must
   * come from its label.
   */
  val lambda3: @Composable () -> Unit = {
    Icon(
      painter = painterResource(id = R.drawable.ic_travel_card),
      contentDescription = null,
    )
  }
}
