/*
 * Provides one shared composable that draws the star drawable from the profile module's resources
 * as an icon.
 */
package se.sj.android.profile.profile

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import se.sj.android.profile.R

internal object ComposableSingletonsProfileScreenKtClosure18 {
  /**
   * The null content description marks the icon as having no accessibility label, so the text
   * beside it must convey meaning.
   */
  val lambda18: @Composable () -> Unit = {
    Icon(
      painter = painterResource(id = R.drawable.ic_star),
      contentDescription = null,
    )
  }
}
