/*
 * Keeps two composable lambdas, each created once through composableLambdaInstance and returned by
 * a getter. lambda_1 draws the ic_close drawable as an Icon. lambda_2 shows
 * NightTrainComfortDetailsScreen for the key SJNIGHT_SLEEPER_FIRST_PRIVATE.
 */
package se.sj.android.departure.ui.night_train

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.res.painterResource

import se.sj.android.departure.R

object `ComposableSingletons$NightTrainComfortDetailsScreenKt` {
  @JvmField
  var lambda_1: Function2<Composer, Int, Unit> = composableLambdaInstance(-1737531986, false) { composer: Composer, changed: Int ->
    if ((changed and 0xb) == 2 && composer.skipping) {
      // Reached when the changed flags carry nothing new and the composer is skipping, so the
      // earlier output of this group is kept instead of drawn again.
      composer.skipToGroupEnd()
    } else {
      // The icon is given no content description and no modifier.
      Icon(painterResource(R.drawable.ic_close, composer, 0), null, null, 0L, composer, 56, 12)
    }
  } as Function2<Composer, Int, Unit>

  @JvmField
  var lambda_2: Function2<Composer, Int, Unit> = composableLambdaInstance(-617915765, false) { composer: Composer, changed: Int ->
    if ((changed and 0xb) == 2 && composer.skipping) {
      composer.skipToGroupEnd()
    } else {
      // The callback returns Unit and does nothing, and the third argument is left null.
      NightTrainComfortDetailsScreen("SJNIGHT_SLEEPER_FIRST_PRIVATE", { Unit }, null, composer, 54, 4)
    }
  } as Function2<Composer, Int, Unit>

  fun `getLambda_1$departure_release`(): Function2<Composer, Int, Unit> {
    return lambda_1
  }

  fun `getLambda_2$departure_release`(): Function2<Composer, Int, Unit> {
    return lambda_2
  }
}
