/*
 * Provides one shared composable that draws the large plus drawable from the profile module's
 * resources as an icon.
 */
package se.sj.android.profile.profile

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import se.sj.android.profile.R

internal object ComposableSingletonsProfileScreenKtClosure22 {
  /**
   * The null content description marks the icon as unlabelled for accessibility, so surrounding
   * text must explain the action.
   */
  val lambda22: @Composable () -> Unit = {
    Icon(
      painter = painterResource(id = R.drawable.ic_plus_large),
      contentDescription = null,
    )
  }
}
