/*
 * Provides one shared composable that draws the shopping cart drawable from the profile module's
 * resources as an icon.
 */
package se.sj.android.profile.profile

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import se.sj.android.profile.R

internal object ComposableSingletonsProfileScreenKtClosure20 {
  /**
   * The null content description gives the icon no accessibility label, so the text beside it must
   * carry its meaning.
   */
  val lambda20: @Composable () -> Unit = {
    Icon(
      painter = painterResource(id = R.drawable.ic_shopping_cart),
      contentDescription = null,
    )
  }
}
