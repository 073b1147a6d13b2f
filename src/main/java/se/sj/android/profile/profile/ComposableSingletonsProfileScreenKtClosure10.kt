/*
 * Provides one shared composable that draws the camera outline drawable from the profile module's
 * resources as an icon.
 */
package se.sj.android.profile.profile

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import se.sj.android.profile.R

internal object ComposableSingletonsProfileScreenKtClosure10 {
  /**
   * The null content description gives the icon no accessibility label, so nearby content must
   * describe its purpose.
   */
  val lambda10: @Composable () -> Unit = {
    Icon(
      painter = painterResource(id = R.drawable.ic_camera_outline),
      contentDescription = null,
    )
  }
}
